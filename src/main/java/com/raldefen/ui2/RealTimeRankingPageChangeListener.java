/*
 * Keeps the ranking and winners tab checkboxes in line with the real-time ranking pager. Page 0
 * checks ranking, and any other index checks winners, so exactly one box is checked. Scroll
 * callbacks do nothing.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;

class RealTimeRankingPageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexRealTimeRankingActivity activity;

    RealTimeRankingPageChangeListener(IndexRealTimeRankingActivity activity) {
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
        if (index == 0) {
            this.activity.rankingCheckBox.setChecked(true);
            this.activity.winnersCheckBox.setChecked(false);
        } else {
            this.activity.rankingCheckBox.setChecked(false);
            this.activity.winnersCheckBox.setChecked(true);
        }
    }
}
