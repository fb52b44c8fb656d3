/*
 * Shows a paged, pull-to-refresh list of ZQZRModel transfer items and opens a detail screen for a
 * tapped item. initViews sets up the list and its ListEventListener, onCreateView then creates the
 * ProjectRequests presenter, and setUserVisibleHint loads the first page the first time the
 * fragment is shown. Page requests go from the listener's onResult to the presenter, and the
 * replies come back through this fragment's onResult, onRequestState and onError, which drive the
 * list's loading, content and failure states.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.ZQZRModel;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 债权转让列表
 */
@SuppressLint("NewApi")
public class InvestZQZRListFragment extends BaseFragment {
    private MyPullToRefreshListView<ZQZRModel> listView;
    private ViewHolder viewHolder;
    private ProjectRequests presenter;
    private boolean loaded = false;

    /**
     * Must run before the presenter exists and before any page is loaded, since later callbacks
     * use listView without a null check.
     */
    private void initViews(View view, LayoutInflater inflater) {
        viewHolder = new ViewHolder(view, null);


        listView = (MyPullToRefreshListView) viewHolder.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new ListEventListener());
        listView.setDividerStyle(0, R.color.translate);
        // Shown by the list itself when a loaded page has no items.
        listView.setEmptyTips(new PageTips("全部标都被抢完了！", "", "", R.drawable.empty_investment_grab, 0, false));
        TextView header = new TextView(getActivity());
        header.setBackgroundResource(R.color.app_background_new);
        // A 10dp spacer row added as the list's only header, which is why onItemSelected shifts
        // positions by one.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_10)));
        listView.addHeaderView(header);
    }

    /**
     * Bridges the list widget and the fragment: page fetches go to the presenter and rows are
     * filled in bindItem.
     */
    class ListEventListener implements LotteryCallback<ZQZRModel> {
        final InvestZQZRListFragment fragment = InvestZQZRListFragment.this;
        private ListEventListener() {
        }

        @Override
        public void onResult(int requestType, int requestPage, int page, String result) {
            // Arguments are passed in a different order than received: requestPage, result, then
            // page.
            presenter.getTransferList(requestPage, result, page);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void bindItem(int position, ViewHolder itemViewHolder, ZQZRModel item, List<ZQZRModel> alItems, int agent) {
            // A null item leaves the row's views as they were, which matters when rows are reused.
            if (item != null) {
                itemViewHolder.setText(R.id.tvType, item.getTitle());

                String tempRate = MoneyFormatter.formatRate(MoneyFormatter.formatRate(item.getTransferProjectRate()));
                // The rate is split at the decimal point so integer and fraction parts can be
                // styled apart, e.g. "8.50" gives "8." and "50%"; with no point, e.g. "8", all of
                // it goes to tvRate and the unit shows just "%".
                int index = tempRate.indexOf(".");
                if (index != -1) {
                    itemViewHolder.setText(R.id.tvRate, tempRate.substring(0, index + 1));
                    itemViewHolder.setText(R.id.tvRateUnit, tempRate.substring(index + 1, tempRate.length()) + "%");
                } else {
                    itemViewHolder.setText(R.id.tvRate, tempRate);
                    itemViewHolder.setText(R.id.tvRateUnit, "%");
                }

                String tempString = (item.getRepaymentTypeName());
                // Names longer than four characters are cut to four plus "...", so a six-character
                // name shows its first four characters followed by "...".
                if (tempString.length() > 4)
                    itemViewHolder.setText(R.id.tvRepaymentType, tempString.substring(0, 4) + "...");
                else
                    itemViewHolder.setText(R.id.tvRepaymentType, item.getRepaymentTypeName());

                itemViewHolder.setText(R.id.tvDeadline, String.valueOf(item.getLastTime()));
                itemViewHolder.setText(R.id.tvDeadlineUnit, "天");
                TextView btn = (TextView) itemViewHolder.findView(R.id.btnBuy);
                //剩余额度，大于等于1万元时以万元显示，否则以元显示
                if (item.getRemainAmount() >= 10000.0) {
                    // At exactly 10000.0 this branch is taken; 9999.99 goes to the yuan branch
                    // instead.
                    itemViewHolder.setText(R.id.tvBalance, MoneyFormatter.formatTenThousand(item.getRemainAmount()));
                    itemViewHolder.setText(R.id.tvBalanceUnit, "万元");
                } else {
                    itemViewHolder.setText(R.id.tvBalance, MoneyFormatter.formatAmount(item.getRemainAmount()));
                    itemViewHolder.setText(R.id.tvBalanceUnit, "元");
                }

                // A new listener is set on every bind so a reused row's button always opens the
                // item it now shows.
                btn.setOnClickListener(new ZqzrModelClickListener(ListEventListener.this, item));
                itemViewHolder.setText(R.id.tvSafetyFeatures, item.getSafetyFeatures());


            }
        }

        @Override
        public void onItemSelected(int requestType, ZQZRModel prevSelected,
                                int curSelected) {
            // Position 0 is the spacer header, which has no model behind it.
            if (curSelected == 0)
                return;

            // Subtracting one maps a list position past the header to its index in the data list,
            // e.g. position 3 opens item 2.
            ZQZRModel curObj = listView.getList().get(curSelected - 1);
            openDetail(curObj);
        }
    }

    /**
     * 打开标的详情
     */
    private void openDetail(ZQZRModel model) {
        // The detail screen gets the model's id and type id as the "id" and "type" extras.
        if (model == null)
            return;

        Intent it = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
        it.putExtra("id", model.getId());
        it.putExtra("type", model.getTypeId());
        startActivity(it);
    }

    public void scrollToTop() {
        // Returns quietly before the view is built or while the list is empty.
        if (listView == null || listView.getPullRefreshListView() == null)
            return;
        if (listView.getList() == null || listView.getList().size() <= 0)
            return;

        listView.getPullRefreshListView().getRefreshableView().setSelection(0);
    }

    @Override
    protected void onRequestState(int requestype, int state) {
        // Only request type 104 shows the loading state; 105 requests run without it.
        if (requestype == 104) {
            listView.showLoading();
        }
    }

    @Override
    protected void onResult(int requestype, int addition, final ResultInfo result) {
        // Both 104 and 105 results go to the same page handler, which builds rows from
        // fragment_invest_other_item.
        switch (requestype) {
            case 104:
            case 105:
                listView.handleResultPage10(addition, result,
                        R.layout.fragment_invest_other_item);
                break;
        }
    }

    @Override
    protected void onError(int requestype, ResultErrorInfo e) {
        // Errors for other request types, including 105, leave the list as it is.
        if (requestype == 104) {
            listView.showLoadFailed();
        }
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_we, null);
        initViews(view, inflater);

        // presenter
        presenter = new ProjectRequests(this, mainHandler);

        // 设置下拉刷新图标
        OperationData data = MyApplication.getHomeCache() != null ? MyApplication.getHomeCache().getHomeIconData() : null;
        // The custom pull icon appears only when the home cache holds pull data flagged open;
        // otherwise the default header image stays.
        if (data != null && data.getPull() != null && data.getPull().isOpen()) {
            ImageView down_loading_view = listView.getPullRefreshListView().getHeaderLayout().getLoadingImage();
            down_loading_view.setVisibility(View.VISIBLE);
            ImageDisplayer imageDisplayer = new ImageDisplayer(0, ImageScaleType.NONE);
            imageDisplayer.displayImage(data.getPull().getIconImageUrl(), down_loading_view);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() keeps this from running before the view exists, and loaded ensures the first
        // page is fetched only once per fragment instance.
        if (isVisibleToUser && isVisible() && !loaded) {
            loaded = true;
            listView.loadFirstPage();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
