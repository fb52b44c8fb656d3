/*
 * Supplies the house loan activity's pages list to a vertical pager. It adds a page's view to the
 * container when the pager creates that position and removes it when the position is destroyed.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

class HouseLoanPagerAdapter extends PagerAdapter2 {
    final FindHouseLoanActivity activity;

    HouseLoanPagerAdapter(FindHouseLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page view is also the key object that instantiateItem returns, so identity matches
        // them.
        return arg0 == arg1;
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
}
