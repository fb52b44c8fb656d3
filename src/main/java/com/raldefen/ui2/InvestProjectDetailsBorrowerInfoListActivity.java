/*
 * Lists the borrowers of one project page by page and opens a detail screen for a tapped row.
 * onCreate reads the project id from "arg1", builds a ProjectRequests bound to mainHandler,
 * attaches BorrowerListListener to the pull-to-refresh list and asks for the first page. The list
 * calls the listener's onResult with paging values, which issues getBorrowerInfo. Results arrive
 * in onRequestState, onResult or onError with a request type, and types 104 and 105 are handled
 * here. handleResultPage20 then fills each row through bindItem.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BorrowerInfoModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 投资项目-债务人信息（借款人信息）
 */
@Deprecated
public class InvestProjectDetailsBorrowerInfoListActivity extends BaseActivity {

    private InvestProjectDetailsBorrowerInfoListActivity activity;

    private ProjectRequests dataLoader;
    private String projectId;
    private MyPullToRefreshListView<BorrowerInfoModel> listView;

    @Override
    protected void onRequestState(int type, int state) {
        // Only request type 104 switches the list to its loading view; other types leave it as it
        // is.
        switch (type) {
            case 104:
                listView.showLoading();
                break;
        }
    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {
        // Types 104 and 105 take the same path into the list's page handler.
        switch (type) {
            case 104:
            case 105:
                // Each row uses this layout and is filled in BorrowerListListener.bindItem.
                listView.handleResultPage20(rspType, result, R.layout.invest_project_details_borrower_info_item);
                break;
        }
    }

    private void initListView() {
        // The ViewHolder gets no click listener; it is used here only to find the list view.
        ViewHolder helper = new ViewHolder(findViewById(R.id.layLMain), null);
        listView = (MyPullToRefreshListView<BorrowerInfoModel>) helper.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new BorrowerListListener());
    }

    @Override
    protected void onError(int type, ResultErrorInfo message) {
        switch (type) {
            // The failure view is shown only for type 104; failures of other types leave the list
            // unchanged.
            case 104:
                listView.showLoadFailed();
                break;
        }
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_project_details_borrower_info_list);
        setTitleText("借款人信息");
        activity = this;
        projectId = getIntent().getStringExtra("arg1");
        // Must exist before loadFirstPage, because the first page request goes through the
        // listener to dataLoader.
        dataLoader = new ProjectRequests(this, mainHandler);
        initListView();
        // Runs after initListView, so the listener is attached before the list asks for data.
        listView.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        System.gc();
    }

    private class BorrowerListListener implements LotteryCallback<BorrowerInfoModel> {

        @Override
        public void onResult(int enumRspFlag, int currentPage, int pages, String orderBy) {
            // Passes the list's paging values on, in the request's own order: page, sort key,
            // pages, then this screen's project id.
            dataLoader.getBorrowerInfo(currentPage, orderBy, pages, projectId);
        }

        @Override
        public void onItemSelected(int id, BorrowerInfoModel entity, int position) {
            Intent intent = new Intent(InvestProjectDetailsBorrowerInfoListActivity.this, InvestProjectDetailsBorrowerInfoActivity.class);
            // The whole model goes in the "BorrowerInfo" extra, so BorrowerInfoModel must be
            // Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("BorrowerInfo", entity);
            startActivity(intent);
        }

        @Override
        public void bindItem(int id, ViewHolder helper, BorrowerInfoModel item, List<BorrowerInfoModel> older, int position) {
            // Null items are skipped, and the row's views are left untouched.
            if (item != null) {
                helper.setText(R.id.txtName, item.getBorrowerName());
                helper.setText(R.id.txtSchool, item.getSchoolName());
                // The amount is shown with a yuan sign before the MoneyFormatter output.
                helper.setText(R.id.txtAmount, "￥" + MoneyFormatter.format(item.getAmount()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
