/*
 * Reacts to page changes in the plan details vertical pager. Page 0 shows the "pull up" hint, the
 * triangle and its shadow, and picks the button image from the login state and whether the plan is
 * full. Later pages show the "pull down" hint, hide the triangle, and refresh the record view's
 * current tab. Each branch reports to the activity whether the first page is shown. Nothing runs
 * until the activity's invest view exists.
 */
package com.raldefen.ui2;

import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.view.verticalpager.VerticalViewPager;

// 上下翻页切换监听
class WeProjectPageListener implements VerticalViewPager.OnPageChangeListener {

    //关联的Activity
    final InvestWeProjectDetailsActivity activity;

    WeProjectPageListener(InvestWeProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.investView != null) {
            if (position == 0) {
                activity.investView.setMoreText("上拉，查看详情");
                activity.viewHelper.setVisibility(R.id.imgTriangle, View.VISIBLE);
                activity.viewHelper.setVisibility(R.id.imgTriangleShadow, View.VISIBLE);
                // && binds tighter than ||, so the login image appears for a logged-out user with
                // no login view, or for any full plan. A logged-in user on an open plan gets the
                // investment image. A logged-out user with a login view on an open plan keeps the
                // current image.
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && activity.loginView == null || activity.plan.isFull())
                    activity.viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
                else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()))
                    activity.viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
                // The first-page flag is updated on every page change, in both branches.
                activity.setFirstPageShown(true);
            } else {
                activity.investView.setMoreText("下拉，查看详情");
                activity.viewHelper.setVisibility(R.id.imgTriangle, View.GONE);
                activity.viewHelper.setVisibility(R.id.imgTriangleShadow, View.GONE);
                activity.recordView.refreshCurrentTab();
                activity.setFirstPageShown(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
