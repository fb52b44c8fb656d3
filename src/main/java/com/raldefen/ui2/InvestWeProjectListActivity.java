/*
 * Lists the plans. Request 107 is sent on create and again by onReloadData. A pull on the scroll
 * view ends in its refresh listener. Each answer replaces the contents of plans in place, so the
 * adapter, which holds that same list object, redraws with notifyDataSetChanged. Every state
 * report, result and error ends the pull-to-refresh spinner.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlan;
import com.raldefen.request.ProjectRequests;
import com.raldefen.view.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * We计划列表（weplan_productlist，请求 107）；点击进入计划详情，下拉刷新。
 */
@Deprecated
public class InvestWeProjectListActivity extends BaseActivity {

    ProjectRequests requestHelper;
    /**
     * The rows of the list; WePlanItemClickListener reads the tapped plan from here.
     */
    List<WePlan> plans = new ArrayList<>();
    private WePlanListAdapter listAdapter;
    private PullToRefreshScrollView refreshView;

    @Override
    protected void onRequestState(int requestId, int state) {
        // Every state report ends the spinner, so it cannot keep spinning when a request ends
        // without a result.
        refreshView.onRefreshComplete();
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo info) {
        switch (requestId) {
            case 107:
                refreshView.onRefreshComplete();
                // Only a List result replaces the rows; null or any other type keeps the old ones.
                // clear and addAll, rather than a new list, keep the object the adapter was built
                // with, so notifyDataSetChanged sees the new rows.
                if (info != null && info.getResultObj() instanceof List) {
                    plans.clear();
                    plans.addAll((List<WePlan>) info.getResultObj());
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {
        // An error only ends the spinner, so the rows from the last load stay on screen.
        refreshView.onRefreshComplete();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
        // Sends the same request as onCreate, with the standard loading text.
        requestHelper.getWePlanList(107, getString(R.string.tips_load_data));
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
        requestKey = "ToAppWePlanList";
    }

    private void initViews() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.ptrWePlanList);
        refreshView.setOnRefreshListener(new WeProjectListRefreshListener(this));
        ScrollViewListView listView = (ScrollViewListView) findViewById(R.id.lvWePlanList);
        listAdapter = new WePlanListAdapter(this, this, plans, R.layout.fragment_invest_we_project_list_review_past_item);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new WePlanItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_we_project_list);
        setTitleText("We计划");
        setRequestId(107);
        requestHelper = new ProjectRequests(this, mainHandler);
        initViews();
        requestHelper.getWePlanList(107, getString(R.string.tips_load_data));
    }
}
