/*
 * Lists the user's investments in a pull-to-refresh list with two tabs, investing and finished,
 * whose choice is held in investType. Each list load goes through ListActionListener.onResult,
 * which asks UserApi for a page of the current type; the reply arrives in the activity's onResult
 * and is handed back to the list for display. Switching tabs changes investType and reloads from
 * the first page, and tapping a row opens its detail screen.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyWeInvestListActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private UserApi dataRequester;
    private MyPullToRefreshListView<GetUserInvestList> pullListView;
    private RadioButton finishedRadio, investingRadio;
    private TextView paymentPlanText;
    /**
     * 1 means the investing tab and 2 the finished tab; it is read on every page request, so a tab
     * change must set it before loadFirstPage.
     */
    private int investType = 1;
    private ImageView leftImage;

    /**
     * Builds the custom title bar holding the two tab radios and the back image, and sets the
     * list's empty-state tips and divider style; the returned view is installed by setCustomTitle
     * in onCreate.
     */
    private View initViews() {
        pullListView = (MyPullToRefreshListView<GetUserInvestList>) findViewById(R.id.prlvListView);
        pullListView.setOnPullListActionListener(new ListActionListener());
        pullListView.setEmptyTips(new PageTips("没有相关记录", "", "", R.drawable.empty_investment_norecord, 0, false));
        pullListView.setDividerStyle(0, 0);
        View contentLoadingView = LayoutInflater.from(getApplication())
                .inflate(R.layout.my_invest_list_header, null);
        paymentPlanText = (TextView) contentLoadingView.findViewById(R.id.tvPaymentPlan);
        paymentPlanText.setVisibility(View.GONE);
        finishedRadio = (RadioButton) contentLoadingView.findViewById(R.id.rdbtn_finished);
        investingRadio = (RadioButton) contentLoadingView.findViewById(R.id.rdbtn_investing);

        finishedRadio.setOnCheckedChangeListener(this);
        investingRadio.setOnCheckedChangeListener(this);

        leftImage = (ImageView) contentLoadingView.findViewById(R.id.ivLeft);
        leftImage.setOnClickListener(this);
        return contentLoadingView;
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        // Every reply is passed straight to the list with its row layout and total count, whatever
        // the request id; the state value is forwarded unchanged.
        pullListView.handleListResult(state, (List<GetUserInvestList>) result.getResultObj(),
                R.layout.my_we_invest_list_item, result.getTotalCount());
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo resultError) {
    }

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    public void refreshData() {
        // Sets the page name and requestKey only; no list reload happens here.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyInvestmentDetails";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked radio reloads; the radio being unchecked also fires, but with
        // isChecked false, so each tab switch starts one load.
        switch (buttonView.getId()) {
            case R.id.rdbtn_finished:
                if (isChecked) {
                    investType = 2;
                    pullListView.loadFirstPage();
                }
                break;
            case R.id.rdbtn_investing:
                if (isChecked) {
                    investType = 1;
                    pullListView.loadFirstPage();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestId(104);
        setContentView(R.layout.my_we_invest_list);
        setCustomTitle(initViews());
        // dataRequester is created before the investing radio is checked, because checking it runs
        // onCheckedChanged and starts a load that the listener serves through dataRequester.
        dataRequester = new UserApi(this, mainHandler);
        investingRadio.setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private class ListActionListener implements LotteryCallback<GetUserInvestList> {

        @Override
        public void onResult(int requestId, int pageIndex, int pageSize, String message) {
            // Forwards the list's page index, page size and message along with the current tab
            // type.
            dataRequester.getMyInvestList(pageIndex, message, pageSize, investType, 2);
        }

        @Override
        public void onItemSelected(int position, GetUserInvestList obj, int totalCount) {
            // The detail screen receives the investment id, the project type and the profit type
            // id under the key floatId.
            startActivity(new Intent(MyWeInvestListActivity.this, MyWePlanXDetailActivity.class)
                    .putExtra("InvestId", obj.getInvestId())
                    .putExtra("projectType", obj.getType())
                    .putExtra("floatId", obj.getProfitTypeId()));
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void bindItem(int position, ViewHolder viewHolder, GetUserInvestList obj,
                             List<GetUserInvestList> list, int totalCount) {
            // Skips binding when the list is null or empty. Type and status are parsed with
            // Integer.parseInt, so non-numeric text throws NumberFormatException. Whether the type
            // equals "100" is passed as a separate flag to the status helper, which fills the
            // status text view from the overdue, plan and refund fields.
            if (list != null && list.size() > 0) {
                viewHolder.setText(R.id.tv_bid_type,
                        "[" + WealthStatusHelper.getInstance().getProductName(
                                Integer.parseInt(obj.getType()), obj.getSubTypeId()) + "]");
                viewHolder.setText(R.id.tv_bid_title, "  " + obj.getTitle());
                viewHolder.setText(R.id.tv_add_amount, MoneyFormatter.format(obj.getPurchaseAmount()) + "");
                viewHolder.setText(R.id.tv_invest_time, DateFormatUtils.formatFullToDate(obj.getAddDate()));
                viewHolder.setText(R.id.tv_bid_schedule, obj.getProgress() + "%");
                TextView bidStatusText = (TextView) viewHolder.findView(R.id.tv_bid_status);
                WealthStatusHelper.getInstance().setInvestmentStatus(getApplicationContext(), obj.isIsOverDue(),
                        Integer.parseInt(obj.getStatus()), bidStatusText,
                        obj.getType().equals("100"),
                        obj.getWeStatus(),
                        obj.getPaymentNumber(),
                        obj.isWePlanX(),
                        obj.getFQBweStatus(),
                        obj.getRefundedMonths(),
                        obj.getTotalRefundMonths());
            }
        }
    }
}
