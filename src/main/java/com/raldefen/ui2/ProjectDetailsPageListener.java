/*
 * Reacts to page changes in the project details vertical pager. Page 0 shows the "pull up" hint,
 * the triangle button and its shadow, and picks the button image from the login state and project
 * status. Any other page shows the "pull down" hint, hides the triangle, and refreshes the record
 * view. Each branch also tells the activity whether the announcement strip applies. Nothing runs
 * until the activity's invest detail view exists.
 */
package com.raldefen.ui2;

import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.view.verticalpager.VerticalViewPager;

// 上下翻页切换监听
class ProjectDetailsPageListener implements VerticalViewPager.OnPageChangeListener {

    //关联的Activity
    final InvestProjectDetailsActivity activity;

    ProjectDetailsPageListener(InvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.investDetailView != null) {
            if (position == 0) {
                activity.investDetailView.setMoreText("上拉，查看详情");
                activity.viewHelper.setVisibility(R.id.imgTriangle, View.VISIBLE);
                activity.viewHelper.setVisibility(R.id.imgTriangleShadow, View.VISIBLE);
                // && binds tighter than ||, so the login image is chosen when the user is logged
                // out with no login view, or whenever status is not 2. For example, a logged-in
                // user on a status-2 project reaches the else-if and gets the investment image. A
                // logged-out user with a login view on a status-2 project matches neither branch,
                // so the image stays as it was.
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && activity.loginView == null || activity.projectDetail.getStatus() != 2)
                    activity.viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
                else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()))
                    activity.viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
                activity.updateAffiche(true);
            } else {
                activity.investDetailView.setMoreText("下拉，查看详情");
                activity.viewHelper.setVisibility(R.id.imgTriangle, View.GONE);
                activity.viewHelper.setVisibility(R.id.imgTriangleShadow, View.GONE);
                // Leaving the first page reloads the record list, so the lower page shows current
                // data each time it is entered.
                activity.recordView.refresh();
                activity.updateAffiche(false);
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
