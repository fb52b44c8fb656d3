/*
 * A click listener for one tab checkbox on the past-review list. It makes that box the only
 * checked one and moves the ViewPager to the page it was built with.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.CheckBox;

/**
 * <p>选中当前CheckBox</p>
 * <p>跳转到对应的页面</p>
 */
class ReviewPastCheckClickListener implements View.OnClickListener {

    //关联的Activity
    final InvestWeProjectListReviewPastActivity activity;
    final int position;
    final CheckBox checkBox;


    ReviewPastCheckClickListener(InvestWeProjectListReviewPastActivity activity, CheckBox checkBox, int position) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Selecting the box first keeps the strip correct even if the pager is already on that
        // page and fires no page change.
        activity.selectOnly(checkBox);
        activity.viewPager.setCurrentItem(position);
    }
}
