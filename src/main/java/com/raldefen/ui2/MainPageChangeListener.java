/*
 * Keeps the main activity's tab strip in step with its ViewPager. It uses MainActivity's static
 * tabHost and tabSelectedByUser flag. That flag is cleared here once a user-started switch
 * settles.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    //关联的Activity
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        //当用户手动切换Tab完成之后，设置Tab为系统切换
        if (state == ViewPager.SCROLL_STATE_IDLE
                && MainActivity.tabSelectedByUser) {
            // Resetting the flag once the pager is idle lets later swipes drive the tab indicator
            // again.
            MainActivity.tabSelectedByUser = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a user-selected tab is animating, scroll offsets are not forwarded, so the
        // indicator does not jump back during the switch.
        if (!MainActivity.tabSelectedByUser)
            MainActivity.tabHost.setScrollOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.selectTab(position);
        MainActivity.tabHost.setSelectedNavigationItem(position);
    }
}
