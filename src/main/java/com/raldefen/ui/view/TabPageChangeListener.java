/*
 * Keeps the three tab check boxes of InvestWeDetailTabsView in step with the pager. A swipe checks
 * the box for the selected page and clears the other two, matching what onClick does for taps.
 */
package com.raldefen.ui.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{

	final InvestWeDetailTabsView outer;
	TabPageChangeListener(InvestWeDetailTabsView outer){
		this.outer = outer;
	}
	 @Override 
     public void onPageScrolled(int position, float positionOffset, 
                                int positionOffsetPixels) { 

     } 

     @Override 
     public void onPageScrollStateChanged(int state) { 

     } 

     @Override 
     public void onPageSelected(int position) {
		switch (position) {
		case 0:
			outer.detailCheck.setChecked(true);
			outer.recordCheck.setChecked(false);
			outer.problemCheck.setChecked(false);
			break;
		case 1:
			outer.detailCheck.setChecked(false);
			outer.recordCheck.setChecked(true);
			outer.problemCheck.setChecked(false);
			break;
		case 2:
			outer.detailCheck.setChecked(false);
			outer.recordCheck.setChecked(false);
			outer.problemCheck.setChecked(true);
			break;
		// Positions outside 0 to 2 leave the boxes unchanged.
		default:
			break;
		}
     } 

}
