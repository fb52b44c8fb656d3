/*
 * Lists the join records of one plan in a paged list that loads from the bottom and has a header
 * above the rows. The list widget asks RecordItemListener.onResult for each page, which calls
 * ProjectRequests.getJoinInfo with the plan id. Replies come back through the BaseFragment
 * callbacks, which pass them to handleResultPage20 for paging, and then rows are drawn by
 * bindItem. The loaded flag is set on the first reply with code 104 or 105 and stops loadData from
 * restarting the list, while setLoaded lets outside code clear or set it.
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
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanJoinInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.verticalpager.VerticalPullToRefresh;

import java.util.List;

@SuppressLint("NewApi")
public class InvestWeDetailRecordFragment extends BaseFragment implements View.OnClickListener {
    // 列表控件
    private VerticalPullToRefresh pullToRefresh;
    /**
     * 加载数据管理器
     */
    private ProjectRequests dataLoader;
    /**
     * 计划id
     */
    public String planId;
    // 数据加载完毕
    private boolean loaded = false;
    // 空数据提示类
    private PageTips emptyTips;

    /**
     * 初始化列表及表头部
     */
    private void initList(View layView, LayoutInflater inflater) {
        // Passing null gives no click listener; the holder is only used to find the list view.
        ViewHolder viewHolder = new ViewHolder(layView, null);
        pullToRefresh = (VerticalPullToRefresh) viewHolder.findView(R.id.vprlvListView);
        pullToRefresh.setOnPullListActionListener(new RecordItemListener());
        pullToRefresh.setDividerStyle(0, 0);
        // 上滑拖动
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //列表头部
        View backView = inflater.inflate(R.layout.fragment_invest_we_detail_record_head, null);
        // The header is added before any data arrives, so it sits above the first record.
        pullToRefresh.addHeaderView(backView);
    }

    /**
     * 空数据状态管理
     */
    private void initEmptyTips() {
        // Shown by the list when a page comes back with no records; it has no button text and no
        // action.
        emptyTips = new PageTips("嘘~还没有人发现这个宝藏",
                "加入即可开启优先投标特权",
                "", R.drawable.empty_details_join, 0x0, false, null);
        pullToRefresh.setEmptyTips(emptyTips);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Starts again from the first page only while no reply has arrived yet.
        if (!loaded) {
            pullToRefresh.loadFirstPage();
        }
    }

    @Override
    protected void onRequestState(int request, int resultCode) {
        // Only code 104 switches the list to its loading state; other codes pass without a visual
        // change here.
        if (request == 104) {
            pullToRefresh.showLoading();
        }
    }

    @Override
    protected void onResult(int request, int resultCode, ResultInfo result) {
        switch (request) {
            case 104:
            case 105:
                // Set before the result is checked, so even a failed or empty page with code 104
                // or 105 counts as loaded.
                loaded = true;
                // The list widget handles the paging; each row is inflated from the record item
                // layout and then filled in by bindItem.
                pullToRefresh.handleResultPage20(resultCode, result, R.layout.invest_we_project_details_record_item);
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        // Only failures with code 104 show the failed state; errors with other codes leave the
        // list as it is.
        if (requestCode == 104) {
            pullToRefresh.showLoadFailed();
        }
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * Setting this to false lets the next visibility change load the first page again.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_we_detail_record, container, false);
        initList(view, inflater);
        initEmptyTips();
        // Read after the list is set up but before any page is requested, so getJoinInfo always
        // receives the id.
        planId = getArguments().getString("arg1");
        dataLoader = new ProjectRequests(this, mainHandler);
        // The returned view is the list widget found in the inflated layout, not the inflated
        // root.
        return pullToRefresh;
    }

    // 可见状态变化时调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The loaded check is repeated here, although loadData also checks it; together they keep
        // revisits to the tab from reloading.
        if (isVisibleToUser && isVisible() && !loaded) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 加入记录
     */
    private class RecordItemListener implements LotteryCallback<WePlanJoinInfo> {
        @Override
        public void onResult(int position, int action, int pageIndex, String note) {
            // Forwards the action, note, page index and plan id that the list supplies for the
            // page it needs.
            dataLoader.getJoinInfo(action, note, planId, pageIndex);
        }

        @Override
        public void onItemSelected(int position, WePlanJoinInfo entity, int selectMode) {

        }

        @Override
        public void bindItem(int position, ViewHolder viewHolder, WePlanJoinInfo data, List<WePlanJoinInfo> list,
                             int viewType) {
            // A null record leaves the recycled row showing whatever it showed before.
            if (data != null) {
                // Source code 2 shows the Android icon and 3 shows the iOS icon; every other
                // value, including 0, falls back to the PC icon.
                switch (data.getDeviceSource()) {
                    case 2:
                        viewHolder.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_android);
                        break;
                    case 3:
                        viewHolder.setImageResource(R.id.imgSource, R.drawable.ic_investment_detail_record_ios);
                        break;
                    default:
                        viewHolder.setImageResource(R.id.imgSource, R.drawable.ic_pc);
                        break;
                }
                viewHolder.setText(R.id.tvTitle, data.getNikeName());
                viewHolder.setText(R.id.tvTime, DateFormatUtils
                        .toSlashDateTime(data.getAddDate()));
                // The amount is formatted by MoneyFormatter and given the ￥ prefix.
                viewHolder.setText(R.id.tvMoney, "￥" + MoneyFormatter.formatMoney(data.getAmount()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
