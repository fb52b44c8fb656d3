/*
 * Serves the activity's pages list to the vertical pager. It adds a page's view to the container
 * when the page is instantiated and removes it when it is destroyed. Each page object is the view
 * itself, so isViewFromObject compares them by reference.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

/**
 * Pager adapter for the old investment detail page view.
 */
class OldInvestPagerAdapter extends PagerAdapter2 {

    final OldInvestProjectDetailsActivity activity;

    OldInvestPagerAdapter(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from the list on each call, so it always tracks the list's current
        // size.
        return activity.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pages.get(position % activity.pages.size()));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pages.get(position % activity.pages.size()));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
