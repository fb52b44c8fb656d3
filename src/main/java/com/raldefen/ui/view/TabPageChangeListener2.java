/*
 * Keeps the three tab checkboxes of a WeObjectMoreDetailsView in step with its pager: when a page
 * is selected, that page's box is checked and the other two are cleared.
 */
package com.raldefen.ui.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener{
    final WeObjectMoreDetailsView owner;

    TabPageChangeListener2(WeObjectMoreDetailsView detailsView){
        owner = detailsView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 follow the order in which the owner adds its detail, problem and
        // record fragments. Any other position matches no case and leaves the boxes unchanged.
        switch (position) {
            case 0:
                owner.detailCheck.setChecked(true);
                owner.problemCheck.setChecked(false);
                owner.recordCheck.setChecked(false);
                break;
            case 1:
                owner.detailCheck.setChecked(false);
                owner.problemCheck.setChecked(true);
                owner.recordCheck.setChecked(false);
                break;
            case 2:
                owner.detailCheck.setChecked(false);
                owner.problemCheck.setChecked(false);
                owner.recordCheck.setChecked(true);
                break;
        }
    }
}
