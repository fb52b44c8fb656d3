/*
 * Shows the enter button only while the guide pager is on its last image page and hides it on
 * every other page. Scroll events are ignored.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuidePageActivity activity;

    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Example: with five image ids, selecting page 4 shows the button. A null list keeps the
        // button hidden on every page.
        if (activity.imageResIds != null && arg0 == activity.imageResIds.size() - 1) {
            activity.enterButton.setVisibility(View.VISIBLE);
        } else {
            activity.enterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
