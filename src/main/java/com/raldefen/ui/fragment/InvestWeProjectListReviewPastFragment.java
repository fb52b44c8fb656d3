/*
 * Lists past WE plans of one type, taken from the fragment arguments, in a pull-to-refresh list
 * with a progress ring on each row. A tapped plan opens its detail screen. PastListListener turns
 * each page request into a history list call on the presenter. The fragment's onRequestState,
 * onResult and onError feed loading, paging and failure states back to the list. The first page is
 * requested as soon as the view is created, not when the fragment becomes visible.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlan;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InVestWeObjectDetailsActivity;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.DonutProgress;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

@Deprecated
@SuppressLint("NewApi")
public class InvestWeProjectListReviewPastFragment extends BaseFragment {
    private ProjectRequests presenter;
    /**
     * Read from the arguments in onCreate and sent with every page request.
     */
    private int type; // 请求列表的类型
    private MyPullToRefreshListView<WePlan> listView;

    private void initView(View rootView) {
        listView = (MyPullToRefreshListView<WePlan>) rootView.findViewById(R.id.prlvListView);
        listView.setOnPullListActionListener(new PastListListener());
        listView.setBackground(R.color.white);
        listView.setDividerStyle(R.dimen.dp_15, R.color.app_background);
    }

    /**
     * Listview的数据回调接口
     */
    private class PastListListener implements LotteryCallback<WePlan> {

        @Override
        public void onResult(int requestCode, int pageIndex, int pageSize, String sortWay) {
            // Forwards paging with the stored type; results come back through the fragment
            // callbacks below.
            presenter.getHistoryProductList(pageIndex, sortWay, type, pageSize);
        }

        @Override
        public void onItemSelected(int position, WePlan data, int pos_ListView) {
            // Only the product id goes to the detail activity, with no type or title extras.
            if (data != null) {
                Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
                intent.putExtra("id", data.getProductId());
                startActivity(intent);
            }
        }

        @Override
        public void bindItem(int position, ViewHolder item, WePlan data, List<WePlan> list, int pos_ListView) {
            if (data != null) {
                // INVISIBLE keeps the space of the callable tag, so rows line up whether or not
                // the tag is shown.
                if (data.isCallable())
                    item.setVisibility(R.id.tvCallable, View.VISIBLE);
                else
                    item.setVisibility(R.id.tvCallable, View.INVISIBLE);

                item.setText(R.id.tvInvestRate, data.getYearRate());
                item.setText(R.id.tvInvestDeadline, data.getDeadline());

                // Amounts of 10000 or more are divided by 10000.0 and shown with the 万 unit; for
                // example, 25000 becomes 2.5 before formatting. Smaller amounts are formatted as
                // plain 元.
                if (data.getPlanAmount() >= 10000) {
                    item.setText(R.id.tvInvestTotalAmount, MoneyFormatter.formatMoney(data.getPlanAmount() / 10000.0));
                    item.setText(R.id.tvInvestTotalAmountUnit, "万");
                } else {
                    item.setText(R.id.tvInvestTotalAmount, MoneyFormatter.formatMoney(String.valueOf(data.getPlanAmount())));
                    item.setText(R.id.tvInvestTotalAmountUnit, "元");
                }
                item.setText(R.id.tvInvestTitle, data.getProductName());

                DonutProgress progress = (DonutProgress) item.findView(R.id.cpInvestProgress);
                progress.setMax(100);
                // An empty progress string gives 0. Otherwise the string is parsed as a double and
                // truncated, so 45.8 becomes 45 on a ring whose maximum is 100.
                progress.setProgress(TextUtils.isEmpty(data.getProgress()) ? 0 : Double.valueOf(data.getProgress()).intValue());
                progress.setCustomText(MoneyFormatter.formatNumber(data.getProgress()) + "%");
            }
        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * 回调结果
     */
    @Override
    protected void onResult(int requestCode, int total, ResultInfo resultInfo) {
        switch (requestCode) {
            case 104:
            case 105:
                // Codes 104 and 105 both pass the page to the list with the past-item row layout.
                listView.handleResultPage20(total, resultInfo, R.layout.fragment_invest_we_project_list_review_past_item);
                break;
        }
    }

    /**
     * 错误返回
     */
    @Override
    protected void onError(int requestCode, ResultErrorInfo errorInfo) {
        switch (requestCode) {
            case 104:
                // Only a failure for code 104 shows the failed state; other codes leave the list
                // unchanged.
                listView.showLoadFailed(); // 显示加载失败
                break;
        }
    }

    /**
     * 正在查询数据
     */
    @Override
    protected void onRequestState(int requestCode, int errorCode) {
        switch (requestCode) {
            case 104:
                listView.showLoading(); // 显示正在加载
                break;
        }
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before onCreate, and a missing type key gives 0.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invest_we_project_list_review_past, null);
        initView(rootView);
        presenter = new ProjectRequests(this, mainHandler);
        // Starts the first page load right away. The presenter is created on the line above
        // because the list callback calls it.
        listView.loadFirstPage();
        return rootView;
    }
}
