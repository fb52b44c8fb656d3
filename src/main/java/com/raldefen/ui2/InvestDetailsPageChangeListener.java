/*
 * Keeps the vertical details pager in step with the selected page: it swaps the hint text on
 * detailsView, updates the affiche and sets the pager's deviation. The scroll callbacks are
 * ignored.
 */
package com.raldefen.ui2;

import com.raldefen.view.verticalpager.VerticalViewPager;

class InvestDetailsPageChangeListener implements VerticalViewPager.OnPageChangeListener {
    /**
     * activity
     */
    final InVestWeObjectDetailsActivity activity;

    /**
     * 构造函数
     *
     * @param investWeObjectDetailsActivity
     */
    InvestDetailsPageChangeListener(
            InVestWeObjectDetailsActivity investWeObjectDetailsActivity) {
        this.activity = investWeObjectDetailsActivity;
    }

    /**
     * Page 0 resets the deviation to 0. Any other page loads questionsView's details and passes
     * on the deviation returned by updateAffiche(false).
     */
    @Override
    public void onPageSelected(int position) {

        // Page 0 shows the swipe-up hint; every other position is handled the same way, so any
        // later page gets the swipe-down hint and a refresh of questionsView.
        if (position == 0) {
            activity.detailsView.setMoreText("向上滑动，查看更多详情");
            activity.updateAffiche(true);
            activity.verticalPager.setDeviation(0);
        } else {
            activity.detailsView.setMoreText("向下滑动，查看项目");
            activity.questionsView.refreshDetails();
            int deviation = activity.updateAffiche(false);
            activity.verticalPager.setDeviation(deviation);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
}
