/*
 * Lists the account's recharge records in a paged pull-to-refresh list and can switch between all
 * records and one filtered set. The list asks RecordListListener for each page, and the listener
 * sends getRechargeRecord with the current filterMode. Results for requests 104 and 105 update the
 * total-recharge header and go to handleResultPage20 with the row layout. bindItem then fills each
 * row. Tapping tv_Record flips filterMode between 0 and 1, relabels the toggle and reloads from
 * the first page.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.TopUpRecord;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyTopUpRecordActivity extends BaseActivity implements
        View.OnClickListener {
    private MyTopUpRecordActivity activityInstance;
    private MyPullToRefreshListView<TopUpRecord> recordList;
    private PaymentApi requester;
    private ViewHolder viewFinder;
    private int filterMode;// record filter sent with the request, toggled by tv_Record

    private void initViews() {
        // The ViewHolder registers this activity as the click listener, so the view passed to
        // findClickable for tv_Record reaches onClick.
        viewFinder = new ViewHolder(findViewById(R.id.rLMain), this);
        recordList = (MyPullToRefreshListView<TopUpRecord>) viewFinder
                .findView(R.id.prlvListView);
        recordList
                .setOnPullListActionListener(new RecordListListener());
        // Shown, with the empty-record drawable, when a load returns no rows.
        recordList.setEmptyTips(new PageTips("没有相关数据记录", "", "",
                R.drawable.empty_investment_norecord, 0, false));
        recordList.setDividerStyle(0, 0);
        viewFinder.findClickable(R.id.tv_Record);
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
        // Only request 104 switches the list to its loading view; in the same way, only 104 shows
        // the load-failed view in onError.
        if (requestCode == 104) {
            recordList.showLoading();
        }
    }

    @Override
    protected void onResult(int requestCode, int state,
                            ResultInfo result) {
        switch (requestCode) {
            case 104:
            case 105:
                // Every page result rewrites the total, so the header shows the value from the
                // latest response.
                viewFinder.setText(R.id.tv_money, "￥"
                        + MoneyFormatter.formatTotalAmount(result.getTotalRecharge()));
                recordList.handleResultPage20(requestCode, result,
                        R.layout.my_top_up_record_item);
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        if (requestCode == 104) {
            recordList.showLoadFailed();
        }
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_Record:
                // Only 0 and 1 are ever assigned, and the label names the mode the next tap
                // selects. For example, from 0 a tap sets 1 and shows "查看全部记录".
                switch (filterMode) {
                    case 0:
                        filterMode = 1;
                        viewFinder.setText(R.id.tv_Record, "查看全部记录");
                        // The filter changes which records the server returns, so the list
                        // restarts at the first page instead of appending.
                        recordList.loadFirstPage();
                        break;
                    case 1:
                        filterMode = 0;
                        viewFinder.setText(R.id.tv_Record, "只看成功记录");
                        recordList.loadFirstPage();
                        break;
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_record_layout);
        setTitleText("充值记录");
        activityInstance = this;
        requester = new PaymentApi(this, mainHandler);
        initViews();
        // Runs after initViews because recordList is only assigned there.
        recordList.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        System.gc();
    }

    private class RecordListListener implements
            LotteryCallback<TopUpRecord> {
        @Override
        public void onResult(int listId, int requestCode,
                             int pageIndex, String title) {
            // filterMode is read when each page is requested, so pages loaded after a toggle use
            // the new filter.
            requester.getRechargeRecord(requestCode, title,
                    pageIndex, filterMode);
        }

        @Override
        public void bindItem(int command, ViewHolder viewHolder,
                             TopUpRecord item, List<TopUpRecord> items, int position) {
            // A null item leaves the row's views as they were.
            if (item != null) {
                // Stays at R.color.time for states 3 and 0; states 2 and failed change it to
                // text_input.
                int textColor = R.color.time;
                viewHolder.setText(R.id.txtMoney,
                        "￥"
                                + MoneyFormatter.formatAmount(item
                                .getAmount())).setTextColor(getResources().getColor(R.color.text_content));
                viewHolder.setText(R.id.txtTime,
                        DateFormatUtils.toMinutePrecision(item.getRechargeTime()));
                TextView state = (TextView) viewHolder.findView(R.id.txtStauts);
                // State 2 is success, 3 is bank-card review (no icon), 0 is processing, and any
                // other value is shown as failed.
                switch (item.getState()) {
                    case 2:
                        state.setText("充值成功");
                        state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_money_paid_success, 0, 0, 0);
                        textColor = R.color.text_input;
                        break;
                    case 3:
                        state.setText("银行卡审核中");
                        state.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                    case 0:
                        state.setText("充值处理中");
                        state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recharge_processing, 0, 0, 0);
                        break;
                    default:
                        state.setText("充值失败");
                        state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_money_paid_fail, 0, 0, 0);
                        textColor = R.color.text_input;
                        break;
                }
                state.setTextColor(getResources().getColor(textColor));
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onItemSelected(int command, TopUpRecord item, int position) {

        }
    }
}
