/*
 * Keeps three check views on InvestOtherDetailTabView in step with its ViewPager. When a page is
 * selected, the matching check view is checked and the other two are cleared, reading the host's
 * fields directly.
 */
package com.raldefen.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Description [TabPageChangeListener]
 *
 */
class TabPageChangeListener3 implements ViewPager.OnPageChangeListener {
    final InvestOtherDetailTabView host;

    TabPageChangeListener3(InvestOtherDetailTabView tabView) {
        host = tabView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {

        // Pages 0, 1 and 2 map to the detail, record and problem views; any other position leaves
        // all three as they were.
        switch (position) {
            case 0:

                host.checkDetail.setChecked(true);
                host.checkRecord.setChecked(false);
                host.checkProblem.setChecked(false);
                break;
            case 1:
                host.checkDetail.setChecked(false);
                host.checkRecord.setChecked(true);
                host.checkProblem.setChecked(false);
                break;
            case 2:
                host.checkDetail.setChecked(false);
                host.checkRecord.setChecked(false);
                host.checkProblem.setChecked(true);
                break;
        }
    }
}
