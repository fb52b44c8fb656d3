/*
 * Keeps the three tab checkboxes of InvestObjectDetailView in step with its ViewPager. When a page
 * is selected, by a swipe or by setCurrentItem, the matching checkbox is checked and the other two
 * are cleared. Positions above 2 leave the checks as they are, and the scroll callbacks do
 * nothing.
 */
package com.raldefen.ui.view;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final InvestObjectDetailView owner;

    DetailPageChangeListener(InvestObjectDetailView view) {
        owner = view;
    }

    public void onPageScrollStateChanged(int position) {
    }

    public void onPageScrolled(int i, float f, int y) {
    }

    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                owner.detailCheck.setChecked(true);
                owner.problemCheck.setChecked(false);
                owner.recordCheck.setChecked(false);
                return;
            case 1:
                owner.detailCheck.setChecked(false);
                owner.problemCheck.setChecked(true);
                owner.recordCheck.setChecked(false);
                return;
            case 2:
                owner.detailCheck.setChecked(false);
                owner.problemCheck.setChecked(false);
                owner.recordCheck.setChecked(true);
                return;
        }
    }
}
