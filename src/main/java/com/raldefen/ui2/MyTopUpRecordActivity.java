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
        viewFinder = new ViewHolder(findViewById(R.id.rLMain), this);
        recordList = (MyPullToRefreshListView<TopUpRecord>) viewFinder
                .findView(R.id.prlvListView);
        recordList
                .setOnPullListActionListener(new RecordListListener());
        recordList.setEmptyTips(new PageTips("没有相关数据记录", "", "",
                R.drawable.empty_investment_norecord, 0, false));
        recordList.setDividerStyle(0, 0);
        viewFinder.findClickable(R.id.tv_Record);
    }

    @Override
    protected void onRequestState(int REQUEST_TYPE, int STATE_CODE) {
        // Only request type 104 switches the list into loading and failure states; 105 results are
        // still bound in onResult.
        if (REQUEST_TYPE == 104) {
            recordList.showLoading();
        }
    }

    @Override
    protected void onResult(int REQUEST_TYPE, int STATE_CODE,
                            ResultInfo RESULT_INFO) {
        switch (REQUEST_TYPE) {
            case 104:
            case 105:
                // The total recharge header is rewritten on every 104 or 105 response.
                viewFinder.setText(R.id.tv_money, "￥"
                        + MoneyFormatter.formatTotalAmount(RESULT_INFO.getTotalRecharge()));
                recordList.handleResultPage20(REQUEST_TYPE, RESULT_INFO,
                        R.layout.my_top_up_record_item);
                break;
        }
    }

    @Override
    protected void onError(int REQUEST_TYPE, ResultErrorInfo ERROR_INFO) {
        if (REQUEST_TYPE == 104) {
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
                // filterMode toggles between 0 and 1; the label names the mode a further tap
                // switches to, and the first page is reloaded so the list is rebuilt under the new
                // filter. Other values do nothing.
                switch (filterMode) {
                    case 0:
                        filterMode = 1;
                        viewFinder.setText(R.id.tv_Record, "查看全部记录");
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
        public void onResult(int PAGE_INDEX, int REQUEST_TYPE,
                             int SIZE_EACH_PAGE, String ACTION_TEXT) {
            // filterMode is read when each page is requested, so a toggle applies to every request
            // made after it.
            requester.getRechargeRecord(REQUEST_TYPE, ACTION_TEXT,
                    SIZE_EACH_PAGE, filterMode);
        }

        @Override
        public void bindItem(int CURRENT_ITEM, ViewHolder VIEW_HOLDER,
                             TopUpRecord DATA_ROW_OBJ, List<TopUpRecord> DATA_LIST, int REQUEST_TYPE) {
            // Null rows are left unbound.
            if (DATA_ROW_OBJ != null) {
                // The default time colour is kept for states 3 and 0; success and failure switch
                // to the input colour.
                int textColor = R.color.time;
                VIEW_HOLDER.setText(R.id.txtMoney,
                        "￥"
                                + MoneyFormatter.formatAmount(DATA_ROW_OBJ
                                .getAmount())).setTextColor(getResources().getColor(R.color.text_content));
                VIEW_HOLDER.setText(R.id.txtTime,
                        DateFormatUtils.toMinutePrecision(DATA_ROW_OBJ.getRechargeTime()));
                TextView state = (TextView) VIEW_HOLDER.findView(R.id.txtStauts);
                // 2 is success, 3 is bank card review, 0 is processing and any other value counts
                // as failed.
                switch (DATA_ROW_OBJ.getState()) {
                    case 2:
                        state.setText("充值成功");
                        state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_money_paid_success, 0, 0, 0);
                        textColor = R.color.text_input;
                        break;
                    case 3:
                        state.setText("银行卡审核中");
                        // The icon is cleared explicitly, so a row in review shows no icon even if
                        // one was set on that view before.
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
        public void onItemSelected(int CURRENT_ITEM, TopUpRecord DATA_ROW_OBJ, int REQUEST_TYPE) {

        }
    }
}
