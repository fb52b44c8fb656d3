/*
 * Serves the activity's pages list to the vertical pager. Each page view is also its own key
 * object, so isViewFromObject is a plain identity check.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

class ObjectDetailsPagerAdapter extends PagerAdapter2 {
    final InvestObjectDetailsActivity activity;

    ObjectDetailsPagerAdapter(InvestObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals the list size, so positions stay below it and the modulo leaves them
        // unchanged; with 2 pages, position 1 stays 1.
        container.addView(this.activity.pages.get(position % this.activity.pages.size()));
        return this.activity.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView(this.activity.pages.get(position % this.activity.pages.size()));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
