package com.raldefen.ui2;

import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

/**
 * <p>ViewPager滚动角标变化</p>
 */
class ReviewPastPageListener implements ViewPager.OnPageChangeListener {


    //关联的Activity
    final InvestWeProjectListReviewPastActivity activity;

    ReviewPastPageListener(InvestWeProjectListReviewPastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // With no boxes nothing is synced. Otherwise each page index maps to the box at that
        // index.
        if (activity.checkBoxes != null && activity.checkBoxes.size() > 0) {
            activity.selectOnly((CheckBox) activity.checkBoxes.get(arg0));

            int[] location = new int[2];
            ((CheckBox) activity.checkBoxes.get(arg0)).getLocationOnScreen(location);

            // From the third page on, the strip scrolls to the box's screen x when that x is past
            // the current scroll. For example, x 480 over a scroll of 200 sets 480.
            if (arg0 > 1 && location[0] > activity.scrollView.getScrollX())
                activity.scrollView.setScrollX(location[0]);

            // A box off the left edge (negative x) sets the scroll to that x.
            if (location[0] < 0) {
                activity.scrollView.setScrollX(location[0]);
            }
        }
    }
}
