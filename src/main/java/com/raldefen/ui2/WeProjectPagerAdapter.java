/*
 * A PagerAdapter2 that serves the plan details activity's page list. It adds and removes each page
 * view on the container and uses the view itself as the page key.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

class WeProjectPagerAdapter extends PagerAdapter2 {

    final InvestWeProjectDetailsActivity activity;

    WeProjectPagerAdapter(InvestWeProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo equals the position for any index below getCount. It divides by zero if the
        // page list is empty.
        container.addView(activity.pages.get(position % activity.pages.size()));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pages.get(position % activity.pages.size()));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are matched by reference, because instantiateItem returns the view it added.
        return arg0 == arg1;
    }
}
