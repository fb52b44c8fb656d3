/*
 * Keeps the activity's row of type check boxes in step with the view pager. Selecting a page
 * checks the matching box and scrolls the activity's horizontal strip so that the box comes into
 * view. The scroll-progress and scroll-state callbacks do nothing.
 */
package com.raldefen.ui2;

import android.support.v4.view.ViewPager;

class FQBTypePageListener implements ViewPager.OnPageChangeListener {

    final FQBTypeChooseActivity activity;

    FQBTypePageListener(FQBTypeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as a check-box index, so the list needs one box per
        // page, in page order.
        if (activity.checkBoxes != null && activity.checkBoxes.size() > 0) {
            // 设置相应选项为当前选项
            activity.checkOnly(activity.checkBoxes.get(position));
            // 获得当前项在屏幕上的位置
            int location[] = new int[2];
            activity.checkBoxes.get(position).getLocationOnScreen(location);
            int stripLocation[] = new int[2];
            activity.typeScroll.getLocationOnScreen(stripLocation);
            // The box's left edge measured from the strip's left edge on screen. For example, a
            // box at x=420 and a strip at x=20 give 400.
            int offset = location[0] - stripLocation[0];
            // 从第三项起，向右滚动
            if (position > 1) {
                if (offset > 0) {
                    activity.typeScroll.setScrollX(activity.typeScroll.getScrollX() + offset);
                }
            }
            // 如果当前page超出屏幕边界，则需要重新setscrollx
            if (offset < 0) {
                activity.typeScroll.setScrollX(activity.typeScroll.getScrollX() + offset);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
