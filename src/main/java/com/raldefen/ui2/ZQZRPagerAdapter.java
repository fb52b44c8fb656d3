/*
 * A PagerAdapter2 that serves the transfer details activity's page views. It adds and removes each
 * view on the container and returns the view as the page key, so identity matching works.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

class ZQZRPagerAdapter extends PagerAdapter2 {

    final InvestZQZRProjectDetailsActivity activity;

    ZQZRPagerAdapter(InvestZQZRProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For any position below getCount the modulo leaves the position unchanged. An empty page
        // list would divide by zero.
        container.addView(activity.pageViews.get(position % activity.pageViews.size()));
        return activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position % activity.pageViews.size()));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
