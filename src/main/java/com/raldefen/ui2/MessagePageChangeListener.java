/*
 * Keeps the two tab checkboxes of the message screen in line with the selected ViewPager page. It
 * also hides the selected tab's indicator image. Scroll callbacks are ignored.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.raldefen.R;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexMessageActivity activity;

    MessagePageChangeListener(IndexMessageActivity activity) {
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
        // Only indexes 0 and 1 are handled; any other index leaves both checkboxes and both images
        // as they were.
        switch (index) {
            case 0:
                // The two boxes are always set to opposite values, so exactly one is checked after
                // page 0 or 1 is selected.
                this.activity.noticeCheckBox.setChecked(true);
                this.activity.notificationCheckBox.setChecked(false);
                // Each page hides its own tab's dot: page 0 imgNotice and page 1 imgNotification.
                // Neither image is shown again here.
                this.activity.viewFinder.setVisibility(R.id.imgNotice, View.GONE);
                break;

            case 1:
                this.activity.noticeCheckBox.setChecked(false);
                this.activity.notificationCheckBox.setChecked(true);
                this.activity.viewFinder.setVisibility(R.id.imgNotification, View.GONE);
                break;
        }
    }
}
