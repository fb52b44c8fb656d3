/*
 * Reacts to page changes in the vertical pager of the invest object details screen. Page 0 shows
 * the swipe-up hint and updates the affiche with true. Any other page shows the swipe-down hint,
 * loads the detail and updates the affiche with false.
 */
package com.raldefen.ui2;

import com.raldefen.view.verticalpager.VerticalViewPager;

class ObjectDetailsPageChangeListener implements VerticalViewPager.OnPageChangeListener {
    final InvestObjectDetailsActivity activity;

    ObjectDetailsPageChangeListener(InvestObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Page 0 resets the deviation to 0. Any other page loads the detail and uses
        // updateAffiche(false)'s count as the deviation.
        if (index == 0) {
            this.activity.projectFragment.setMoreText("向上滑动，查看更多详情");
            this.activity.updateAffiche(true);

            this.activity.viewPager.setDeviation(0);
        } else {
            this.activity.projectFragment.setMoreText("向下滑动，查看项目");
            // loadDetail runs every time a non-zero page is selected, not only the first time.
            this.activity.detailFragment.loadDetail();
            int count = this.activity.updateAffiche(false);

            this.activity.viewPager.setDeviation(count);
        }
    }
}
