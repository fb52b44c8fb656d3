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
            activity.selectOnly(activity.checkBoxes.get(arg0));

            int[] location = new int[2];
            activity.checkBoxes.get(arg0).getLocationOnScreen(location);
            int[] stripLocation = new int[2];
            activity.scrollView.getLocationOnScreen(stripLocation);
            int offset = location[0] - stripLocation[0];

            // From the third page on, a box right of the strip's left edge is scrolled to that
            // edge.
            if (arg0 > 1 && offset > 0)
                activity.scrollView.setScrollX(activity.scrollView.getScrollX() + offset);

            // A box off the left edge is scrolled back to that edge.
            if (offset < 0) {
                activity.scrollView.setScrollX(activity.scrollView.getScrollX() + offset);
            }
        }
    }
}
