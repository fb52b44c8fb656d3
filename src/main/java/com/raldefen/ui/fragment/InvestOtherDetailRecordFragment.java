/*
 * Shows a project's investment or transfer records as a paged pull-to-refresh list. onCreateView
 * reads the project id and record type from the fragment arguments, builds a ProjectRequests
 * presenter and wires the list. The list's listener asks the presenter for each page using the
 * project id. Replies and failures come back through onRequestState, onResult and onError, keyed
 * by request number, and are passed to the list. The first page loads only once, when the fragment
 * becomes visible to the user, and dataLoaded guards that load.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.InvestRecord;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.verticalpager.VerticalPullToRefresh;

import java.util.List;

/**
 * 项目详情-投资/转让记录
 */
@SuppressLint("NewApi")
public class InvestOtherDetailRecordFragment extends BaseFragment {

    /**
     * Set in initView. It is both the view that onCreateView returns and the target of every
     * request callback below.
     */
    private VerticalPullToRefresh pullToRefresh;

    private ProjectRequests presenter;

    public String projectId;

    //投资 or 转让
    private int recordType;

    private PageTips emptyTips;

    /**
     * Becomes true as soon as a load starts, not when data arrives. A failed first load is
     * therefore not retried by later visibility changes unless setDataLoaded(false) is called
     * first.
     */
    private boolean dataLoaded = false;

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * PULL_FROM_END means only a pull at the bottom of the list asks for further pages. The
     * inflated header is added once as the list's first row.
     */
    private void initView(View v, LayoutInflater inflater) {
        ViewHolder viewFinder = new ViewHolder(v, null);
        pullToRefresh = (VerticalPullToRefresh) viewFinder.findView(R.id.vprlvListView);
        pullToRefresh.setOnPullListActionListener(new InvestRecordListener());
        pullToRefresh.setDividerStyle(0, 0);
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        View headView = inflater.inflate(R.layout.fragment_invest_we_detail_record_head, null);
        pullToRefresh.addHeaderView(headView);

    }


    /**
     * Any record type other than 99 falls back to the investment wording. This must run after
     * initView because it writes into pullToRefresh.
     */
    private void initEmptyTips() {
        //99 为转让记录
        if (recordType == 99) {
            emptyTips = new PageTips("暂时没有转让记录", "", "",
                    R.drawable.empty_investment_norecord, 0, false, null);
        } else {
            emptyTips = new PageTips("暂时没有投资记录", "", "",
                    R.drawable.empty_investment_norecord, 0, false, null);
        }
        pullToRefresh.setEmptyTips(emptyTips);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invest_we_detail_record, container, false);
        // arg1 supplies the project id sent with every page request. arg2 supplies the record
        // type, which in this class only chooses the empty-state text.
        projectId = getArguments().getString("arg1");
        recordType = getArguments().getInt("arg2");
        // The presenter exists before any page is requested, so the listener's onResult can reach
        // it.
        presenter = new ProjectRequests(this, mainHandler);
        initView(v, inflater);
        initEmptyTips();
        return pullToRefresh;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is true only once the view is attached. This check keeps loadRecords from
        // touching an unset pullToRefresh when the hint arrives before onCreateView. dataLoaded
        // limits the automatic load to one.
        if (isVisibleToUser && isVisible() && !dataLoaded) {
            loadRecords();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Marks the fragment as loaded before asking the list for page one, so repeated visibility
     * hints do nothing while a request is under way.
     */
    public void loadRecords() {
        dataLoaded = true;
        pullToRefresh.loadFirstPage();
    }

    @Override
    protected void onRequestState(int key, int flag) {
        switch (key) {
            // Only key 104 switches the list to its loading state; key 105 gets no loading view
            // here.
            case 104:
                pullToRefresh.showLoading();
                break;
        }
    }

    @Override
    protected void onResult(int key, int flag, ResultInfo result) {
        switch (key) {
            // Both keys feed the same page handler, with the record row layout used to build
            // items.
            case 104:
            case 105:
                pullToRefresh.handleResultPage20(flag, result, R.layout.invest_project_details_record_item);
                break;
        }
    }

    @Override
    protected void onError(int key, ResultErrorInfo error) {
        switch (key) {
            // Only a failed 104 request shows the failure view; other keys leave the list as it
            // is.
            case 104:
                pullToRefresh.showLoadFailed();
                break;
        }
    }


    /**
     * Connects the list to the presenter: it turns page requests into presenter calls and fills
     * each record row.
     */
    private class InvestRecordListener implements LotteryCallback<InvestRecord> {

        @Override
        public void onResult(int res, int page, int count, String order) {
            // res is ignored. Page, order and count are forwarded together with the project id
            // read in onCreateView.
            presenter.getSubscribeInfo(page, order, projectId, count);
        }

        @Override
        public void onItemSelected(int res, InvestRecord item, int position) {

        }

        @Override
        public void bindItem(int res, ViewHolder v, InvestRecord item, List<InvestRecord> list, int position) {
            if (item == null) return;
            // Manual records show the manual status icon plus a source icon chosen by tender mode.
            // Automatic records hide the source icon and show the automatic icon instead.
            if (!item.getIsAuto()) {
                v.setVisibility(R.id.imgSource, View.VISIBLE);
                v.setImageResource(R.id.imgStatus, R.drawable.ic_manual);
                // Modes 2 and 3 share one source icon. Mode 5 swaps the status icon and hides the
                // source icon. Modes 6, 7 and 8 each have their own source icon, and any other
                // mode value gets the default one.
                switch (item.getTenderMode()) {
                    case 2:
                    case 3:
                        v.setImageResource(R.id.imgSource, R.drawable.ic_phone);
                        break;
                    case 5:
                        v.setImageResource(R.id.imgStatus, R.drawable.ic_investment_detail_record_we);
                        v.setVisibility(R.id.imgSource, View.GONE);
                        break;

                    case 6:
                        v.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_wechat);
                        break;
                    case 7:
                        v.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_ios);
                        break;
                    case 8:
                        v.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_android);
                        break;
                    default:
                        v.setImageResource(R.id.imgSource, R.drawable.ic_pc);
                        break;
                }
            } else {
                v.setVisibility(R.id.imgSource, View.GONE);
                v.setImageResource(R.id.imgStatus, R.drawable.ic_automatic);
            }

            v.setText(R.id.tvTitle, item.getNickName());
            v.setText(R.id.tvTime, DateFormatUtils.toSlashDateTime(item.getAddDate()));
            // The amount is formatted by MoneyFormatter and prefixed with a fullwidth yuan sign.
            v.setText(R.id.tvMoney, "￥" + MoneyFormatter.formatMoney(item.getAmount()));
        }

        @Override
        public void onComplete() {

        }
    }
}
