/*
 * Shows the user's withdrawal history as a paged pull-to-refresh list. The list asks
 * RecordListListener for each page, and the listener sends getWithdrawRecord with the order number
 * and page the list supplies. Replies with order 104 or 105 come back to onResult and are handed
 * to the list, which calls bindItem for each row. Order 104 also drives the loading and failure
 * views, while 105 is only passed to the list.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WithdrawRecord;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyWithDrawRecordActivity extends BaseActivity {

    private MyPullToRefreshListView<WithdrawRecord> recordList;
    /**
     * Set in onCreate and cleared in onDestroy; this class reads it nowhere else.
     */
    private MyWithDrawRecordActivity selfActivity;

    /**
     * 加载列表记录
     */
    private class RecordListListener implements LotteryCallback<WithdrawRecord> {

        @Override
        public void onComplete() {

        }

        @Override
        public void onResult(int pageSize, int evt, int pageIndex, String extra) {
            // pageSize is not used; evt goes out as the order number, so its value decides which
            // onResult case handles the reply.
            requestHelper.getWithdrawRecord(evt, extra, pageIndex);
        }

        @Override
        public void onItemSelected(int evt, WithdrawRecord model, int option) {

        }

        @Override
        public void bindItem(int pageSize, ViewHolder holder, WithdrawRecord model, List<WithdrawRecord> items, int pageIndex) {
            // The default colour holds for states 0, 3 and 4; success and failure switch to
            // text_input.
            int txtStauts = R.color.time;
            if (model != null) {
                holder.setText(R.id.txtMoney, "￥" + MoneyFormatter.formatAmount(model.getAmount()));
                holder.setText(R.id.txtTime, DateFormatUtils.toMinutePrecision(model.getAddDate()));
                TextView txtStatus = (TextView) holder.findView(R.id.txtStauts);
                //0 处理中  2 提现成功  3 审核中  4 取消提现  其他 提现失败
                switch (model.getState()) {
                    case 0:
                        txtStatus.setText("提现处理中");
                        // Icons are cleared explicitly for states without one, so a reused row
                        // does not keep an earlier icon.
                        txtStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                        break;
                    case 2:
                        txtStatus.setText("提现成功");
                        txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_money_paid_success,0,0,0);
                        txtStauts = R.color.text_input;
                        break;
                    case 3:
                        txtStatus.setText("提现审核中");
                        txtStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                        break;
                    case 4:
                        txtStatus.setText("取消提现");
                        txtStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                        break;
                    default:
                        txtStatus.setText("提现失败");
                        txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_money_paid_fail,0,0,0);
                        txtStauts = R.color.text_input;
                        break;
                }
                // The colour is applied once, after the switch has chosen it.
                txtStatus.setTextColor(getResources().getColor(txtStauts));
            }
        }
    }

    /**
     * 加载界面信息
     */
    private void initListView() {
        // The ViewHolder, built with a null second argument, is used only to find the list.
        recordList = (MyPullToRefreshListView<WithdrawRecord>) (new ViewHolder(findViewById(R.id.layLMain), null)).findView(R.id.prlvListView);
        recordList.setOnPullListActionListener(new RecordListListener());
        recordList.setEmptyTips(new PageTips("没有相关数据记录", "", "", R.drawable.empty_investment_norecord, 0, false));
        recordList.setDividerStyle(0, 0);
    }

    private PaymentApi requestHelper;

    @Override
    public void refreshData() {//设置留痕
        pageName = getClass().getSimpleName();
    }

    /**
     * Left empty, so a reload request does nothing on this screen.
     */
    @Override
    protected void onReloadData() {

    }

    /**
     * Left empty, so the left button does nothing on this screen.
     */
    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRequestState(int order, int state) {
        // Only order 104 shows the loading view.
        if (order == 104) {
            recordList.showLoading();
        }
    }

    @Override
    protected void onResult(int order, int state, ResultInfo resultInfo) {
        switch (order) {
            case 104:
            case 105:
                // Both orders go to the list, which binds rows with the top-up record item layout.
                recordList.handleResultPage20(order, resultInfo, R.layout.my_top_up_record_item);
                break;
        }
    }

    @Override
    protected void onError(int order, ResultErrorInfo errorInfo) {
        // Only order 104 shows the failure view; errors for 105 are ignored here.
        if (order == 104) {
            recordList.showLoadFailed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_record);
        setTitleText("提现记录");
        selfActivity = this;
        // Created before initListView and loadFirstPage, since the list listener calls requestHelper.
        requestHelper = new PaymentApi(this, mainHandler);
        initListView();
        // recordList is only assigned in initListView, so this must follow it.
        recordList.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selfActivity = null;
        System.gc();
    }


}
