/*
 * Keeps the two tab checkboxes of MyAutoBidAddORUpdateActivity in step with the ViewPager.
 * Selecting page 0 checks weCheckBox and clears otherCheckBox, and page 1 does the reverse.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;

/**
 * ViewPager page change listener. Synchronizes the selected tab (weCheckBox/otherCheckBox) with the current page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MyAutoBidAddORUpdateActivity activity;

    PageChangeListener(MyAutoBidAddORUpdateActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Any other position leaves both boxes unchanged; the scroll callbacks do nothing, so the
        // tabs change only when a page becomes selected.
        switch (position) {
            case 0:
                this.activity.weCheckBox.setChecked(true);
                this.activity.otherCheckBox.setChecked(false);
                break;
            case 1:
                this.activity.weCheckBox.setChecked(false);
                this.activity.otherCheckBox.setChecked(true);
                break;
        }
    }
}
