/*
 * Changes the hint text on the activity's earningView to match the page the vertical pager has
 * selected. Scroll events are ignored.
 */
package com.raldefen.ui2;

import com.raldefen.view.verticalpager.VerticalViewPager;

class EarningCalcPageChangeListener implements VerticalViewPager.OnPageChangeListener {
    final FindEarningCalcActivity activity;

    EarningCalcPageChangeListener(FindEarningCalcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        // If earningView has not been created yet, a page selection changes nothing.
        if (activity.earningView != null) {
            // Page 0 prompts the user to pull up for repayment details, and every other page
            // prompts to pull down and go back.
            if (arg0 == 0) {
                activity.earningView.setMoreText("上拉，查看回款详情");
            } else {
                activity.earningView.setMoreText("下拉返回");
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
