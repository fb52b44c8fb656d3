/*
 * A pull-to-refresh callback for the plan list. It asks the activity's request helper to reload
 * the plans with request code 107 and the loading tip text.
 */
package com.raldefen.ui2;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;

/**
 * 下拉刷新回调
 *
 */
class WeProjectListRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    //关联的Activity
    final InvestWeProjectListActivity activity;

    WeProjectListRefreshListener(InvestWeProjectListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 107 is the code passed to the request helper, and the tip string is read from resources
        // at the moment of refresh.
        activity.requestHelper.getWePlanList(107, activity.getString(R.string.tips_load_data));
    }

}
