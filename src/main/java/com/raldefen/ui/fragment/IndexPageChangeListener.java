/*
 * Keeps the six category check boxes of IndexMessageNotificationFragment in step with its
 * ViewPager. When a page is selected, the box for that page is checked and the other five are
 * cleared, so the tabs always show one choice.
 */
package com.raldefen.ui.fragment;

import android.support.v4.view.ViewPager;

/*页面变化的监听*/
class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexMessageNotificationFragment fragment;
    IndexPageChangeListener(IndexMessageNotificationFragment fragment)   {
        this.fragment = fragment;
    }

    /**
     * Scroll progress and scroll state changes are ignored; only the final selection updates the
     * boxes.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageSelected(int position) {
        // Pages map to boxes as 0 all, 1 system, 2 active, 3 prize, 4 invest, 5 loan, which is not
        // the order the boxes are listed in, so adding or moving a page means editing the matching
        // case here.
        switch (position) {   //设置页面，对应开始功能按钮选项
            case 0:
                fragment.allBox.setChecked(true);
                fragment.systemBox.setChecked(false);
                fragment.investBox.setChecked(false);
                fragment.loanBox.setChecked(false);
                fragment.prizeBox.setChecked(false);
                fragment.activeBox.setChecked(false);
                break;
            case 1:
                fragment.allBox.setChecked(false);
                fragment.systemBox.setChecked(true);
                fragment.investBox.setChecked(false);
                fragment.loanBox.setChecked(false);
                fragment.prizeBox.setChecked(false);
                fragment.activeBox.setChecked(false);
                break;
            case 2:
                fragment.allBox.setChecked(false);
                fragment.systemBox.setChecked(false);
                fragment.investBox.setChecked(false);
                fragment.loanBox.setChecked(false);
                fragment.prizeBox.setChecked(false);
                fragment.activeBox.setChecked(true);
                break;
            case 3:
                fragment.allBox.setChecked(false);
                fragment.systemBox.setChecked(false);
                fragment.investBox.setChecked(false);
                fragment.loanBox.setChecked(false);
                fragment.prizeBox.setChecked(true);
                fragment.activeBox.setChecked(false);
                break;
            case 4:
                fragment.allBox.setChecked(false);
                fragment.systemBox.setChecked(false);
                fragment.investBox.setChecked(true);
                fragment.loanBox.setChecked(false);
                fragment.prizeBox.setChecked(false);
                fragment.activeBox.setChecked(false);
                break;
            case 5:
                fragment.allBox.setChecked(false);
                fragment.systemBox.setChecked(false);
                fragment.investBox.setChecked(false);
                fragment.loanBox.setChecked(true);
                fragment.prizeBox.setChecked(false);
                fragment.activeBox.setChecked(false);
                // Positions outside 0 to 5 match no case and leave every box as it was.
                break;
        }
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
};
