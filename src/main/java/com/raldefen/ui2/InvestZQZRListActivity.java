/*
 * Shows a paged, pull-to-refresh list of ZQZRModel items with request id 104. onCreate configures
 * the MyPullToRefreshListView with a ListActionListener, creates the presenter and loads the first
 * page. When the list asks for a page, the listener's onResult calls presenter.getTransferList.
 * Responses for ids 104 and 105 come back through the activity's onResult and are handed to the
 * list's handleResultPage10 with the row layout. bindItem fills each row from a ZQZRModel, and
 * onItemSelected opens the item's details screen.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.ZQZRModel;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 债权转让投标列表
 */
public class InvestZQZRListActivity extends BaseActivity {

    private MyPullToRefreshListView<ZQZRModel> listView;
    private ProjectRequests presenter;

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo info) {
        switch (requestId) {
            case 104:
            case 105:
                // Other request ids are ignored; the layout is the one used for each row.
                listView.handleResultPage10(state, info, R.layout.fragment_invest_other_item_two);
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // A reload restarts from the first page instead of refreshing the current one.
        listView.loadFirstPage();
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_zqzrlist_layout);
        listView = (MyPullToRefreshListView) findViewById(R.id.prlvListView);
        listView.setOnPullListActionListener(new ListActionListener());
        listView.setEmptyTips(new PageTips("全部标都被抢完了！", "", "", R.drawable.empty_investment_grab, 0, false));

        setTitleText("债权转让专区");
        setRequestId(104);
        // Created before loadFirstPage below, because the page callback calls presenter.
        presenter = new ProjectRequests(this, mainHandler);
        listView.setDividerStyle(R.dimen.dp_07, R.color.dividing_line_light);
        listView.loadFirstPage();
    }

    private class ListActionListener implements LotteryCallback<ZQZRModel> {
        @Override
        public void onResult(int from, int requestId, int pageIndex, String status) {
            // Passes on the request id, status and page index unchanged, in the order
            // getTransferList takes them.
            presenter.getTransferList(requestId, status, pageIndex);
        }

        @Override
        public void onItemSelected(int requestId, ZQZRModel item, int position) {
            // Null items are ignored; only id and type are passed on, with no subType.
            if (item != null) {
                Intent openFriends = new Intent(InvestZQZRListActivity.this, InvestObjectDetailsActivity.class);
                openFriends.putExtra("id", item.getId());
                openFriends.putExtra("type", item.getTypeId());
                startActivity(openFriends);

            }
        }

        @Override
        public void bindItem(int requestId, ViewHolder viewHolder, ZQZRModel item, List<ZQZRModel> data, int position) {
            if (item != null) {
                //转让利率    TransferProjectRate
                //剩余期限
                String pyear = MoneyFormatter.formatRate(item.getTransferProjectRate());
                // Splits the formatted rate at the decimal point: if formatRate gives "8.50", the
                // large field shows "8." and the unit field shows "50%".
                int index = pyear.indexOf(".");
                if (index != -1) {
                    viewHolder.setText(R.id.tv_YearRate, pyear.substring(0, index + 1));
                    viewHolder.setText(R.id.tv_YearRateUnit, pyear.substring(index + 1, pyear.length()) + "%");
                } else {
                    viewHolder.setText(R.id.tv_YearRate, pyear);
                    viewHolder.setText(R.id.tv_YearRateUnit, "%");
                }
                // Remaining term with the 天 (days) suffix.
                viewHolder.setText(R.id.tv_Deadline, String.valueOf(item.getLastTime()) + "天");

                // TextUtils.isEmpty covers both null and empty names; in either case the field is
                // hidden.
                if (!TextUtils.isEmpty(item.getRepaymentTypeName()))
                    viewHolder.setText(R.id.tv_RepaymentType, item.getRepaymentTypeName()).setVisibility(View.VISIBLE);
                else
                    viewHolder.setVisibility(R.id.tv_RepaymentType, View.GONE);
                // At 10000 or more the amount is shown in 万元 via formatTenThousand; 9999 stays in
                // plain 元 via formatAmount.
                if (item.getRemainAmount() >= 10000)
                    viewHolder.setText(R.id.tv_ChargeBalance, MoneyFormatter.formatTenThousand(item.getRemainAmount()) + "万元");
                else
                    viewHolder.setText(R.id.tv_ChargeBalance, MoneyFormatter.formatAmount(item.getRemainAmount()) + "元");
                viewHolder.setText(R.id.tv_Object_title, item.getTitle());

            }
        }

        @Override
        public void onComplete() {
        }
    }
}
