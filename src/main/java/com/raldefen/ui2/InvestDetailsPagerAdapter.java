/*
 * Supplies the activity's pageViews list to the vertical pager: the page count is the list size,
 * each page's key object is the view itself, and views are added to and removed from the container
 * by position.
 */
package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

class InvestDetailsPagerAdapter extends PagerAdapter2 {
    /**
     * activity
     */
    final InVestWeObjectDetailsActivity activity;

    /**
     * 构造函数
     *
     * @param investWeObjectDetailsActivity
     */
    InvestDetailsPagerAdapter(
            InVestWeObjectDetailsActivity investWeObjectDetailsActivity) {
        this.activity = investWeObjectDetailsActivity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 对ViewPager页号求模取出View列表中要显示的项
        container.addView(activity.pageViews.get(position
                % activity.pageViews.size()));
        // The view is added using the position modulo the size but returned without it; because
        // getCount equals the size, positions stay below it and both indices pick the same view.
        return activity.pageViews.get(position);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position
                % activity.pageViews.size()));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison is enough to match a
        // page to its view.
        return view == object;
    }

}
