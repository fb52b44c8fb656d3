/*
 * Shows a project's borrower list as a paged pull-to-refresh list, topped by a fixed header with a
 * platform certification row and a borrower title. When the list needs a page, it calls
 * BorrowerListListener, which sends the request through the ProjectRequests loader with the page,
 * page size, tag and the project id from argument "arg1". Results come back through the
 * BaseFragment callbacks onRequestState, onResult and onError, keyed by request type. The first
 * page loads once, when the fragment becomes visible to the user.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BorrowerInfoModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InvestProjectDetailsBorrowerInfoActivity;
import com.raldefen.ui.view.InvestObjectOtherInfoView;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.verticalpager.VerticalPullToRefresh;

import java.util.List;

/**
 * 借款人信息列表
 */
@SuppressLint("NewApi")
public class InvestOtherDetailBorrowerFqlAndXssdFragment extends BaseFragment
{
    /**
     * Set before the first page request is sent, so it stays true even if that request fails, and
     * later visibility changes do not request again.
     */
    private boolean loaded = false;
    private VerticalPullToRefresh listView;

    public String projectId;

    private ProjectRequests loader;

    private void initViews(View view, LayoutInflater inflater)
    {
        ViewHolder viewHolder = new ViewHolder(view, null);
        listView = (VerticalPullToRefresh) viewHolder.findView(R.id.vprlvListView);
        listView.setOnPullListActionListener(new BorrowerListListener());
        listView.setDividerStyle(0, 0);
        // Only a pull at the end of the list triggers a further load; there is no pull-down
        // refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        View headView = inflater.inflate(R.layout.fragment_invest_other_detail_borrower_head, null);
        InvestObjectOtherInfoView mPt = (InvestObjectOtherInfoView) headView.findViewById(R.id.mPt);
        InvestObjectOtherInfoView mTitle = (InvestObjectOtherInfoView) headView.findViewById(R.id.mTitle);
        mPt.setTitle("平台认证");
        mPt.addPlatformInfo("机构认证", "人工审核", null);
        mTitle.setTitle("借款人信息");
        // The header takes list position 0, which onItemSelected allows for by subtracting one.
        listView.addHeaderView(headView);
    }

    public void loadData()
    {
        loaded = true;
        listView.loadFirstPage();
    }

    @Override
    protected void onRequestState(int requestType, int state)
    {
        // Only request type 104 shows the full loading state; type 105 reaches the same result
        // handler without it.
        if (requestType == 104)
            listView.showLoading();
    }

    @Override
    protected void onResult(int requestType, int state, ResultInfo result)
    {
        switch (requestType)
        {
            case 104:
            case 105:
                // Both request types share one page handler and one row layout.
                listView.handleResultPage20(state, result, R.layout.invest_project_details_borrower_info_item);
                break;
        }
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo result)
    {
        // Only a failure of type 104 replaces the list with the failed state; a 105 error changes
        // nothing here.
        if (requestType == 104)
            listView.showLoadFailed();
    }

    @Override
    public void refreshData()
    {
        // Records the concrete class name as the page name; it does not reload any data.
        this.pageName = this.getClass().getSimpleName();
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invest_we_detail_record, container, false);
        initViews(view, inflater);
        // Requires an arguments bundle; without one this line throws.
        projectId = getArguments().getString("arg1");
        // Created after initViews, which is enough because the listener uses it only when loadData
        // asks the list for a page.
        loader = new ProjectRequests(this, mainHandler);
        return listView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // isVisible() is false before the view exists, so an earlier hint does not load, and
        // loaded prevents a second load on later tab switches.
        if (isVisibleToUser && isVisible() && !loaded)
            loadData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private class BorrowerListListener implements LotteryCallback<BorrowerInfoModel>
    {
        @Override
        public void onResult(int requestType, int page, int pageSize, String tag)
        {
            // Passes the list's paging values through unchanged and adds the project id.
            loader.getBorrowerInfo(page, tag, pageSize, projectId);
        }

        @Override
        public void onItemSelected(int action, BorrowerInfoModel project, int position)
        {
            // Position 0 is the header, so taps on it are ignored; a tap at position 3 opens list
            // entry 2.
            if (position != 0)
            {
                // The item is read from the list's own data, not from the project parameter.
                BorrowerInfoModel item = (BorrowerInfoModel) listView.getList().get(position - 1);
                startActivity(new Intent(MyApplication.getInstance(), InvestProjectDetailsBorrowerInfoActivity.class).putExtra("BorrowerInfo", item));
            }
        }

        @Override
        public void bindItem(int position, ViewHolder vh, BorrowerInfoModel item, List<BorrowerInfoModel> list, int page)
        {
            // A null item leaves the row's texts unset.
            if (item != null)
            {
                vh.setText(R.id.txtName, item.getBorrowerName());
                vh.setText(R.id.txtSchool, item.getSchoolName());
                vh.setText(R.id.txtAmount, MoneyFormatter.format(item.getAmount()));
            }
        }

        @Override
        public void onComplete()
        {
        }
    }
}
