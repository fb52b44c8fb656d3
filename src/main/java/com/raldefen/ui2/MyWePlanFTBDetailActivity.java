/*
 * Shows one investment plan holding: a header with amounts, term and status, and below it a paged
 * list of the holding's trade records, with actions for the contract, product details and early
 * exit or transfer cancellation. onCreate builds the header and title views, reads the invest id
 * and project type from the intent and creates the API object. onResume then asks the list for its
 * first page, and the list's callback requests that page of plan detail for the invest id.
 * onResult uses ids 104 and 105 to fill the header, choose the exit mode and append records, and
 * reloads the list on id 177. The exit mode and the stored detail, both set in onResult, decide
 * what the transfer button does in onClick.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanFTBDetail;
import com.raldefen.bean.WePlanXTradeRecord;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * The activity is its own click listener, so every view registered in initViews goes through the
 * single onClick switch on view id.
 */
public class MyWePlanFTBDetailActivity extends BaseActivity implements OnClickListener {

    private MyPullToRefreshListView<WePlanXTradeRecord> recordList;

    /**
     * Sent with every page request; onCreate replaces it with the "InvestId" intent extra.
     */
    private String investId = "";
    private RelativeLayout mainLayout;
    private ImageView leftIcon;
    private TextView titleView7;

    private TextView subTitleView;
    private TextView detailView;
    private TextView interestView;
    private TextView joinAmountView;
    private TextView deadlineView;
    private TextView statusView;
    private TextView contractView;
    private TextView transferView;
    private ImageView questionIcon;
    /**
     * Latest response object from onResult; it is null until the first one arrives, which is why
     * each click case in onClick checks it first.
     */
    private WePlanFTBDetail detail;
    private UserApi tradeApi;
    private List<WePlanXTradeRecord> records;
    private TextView investAmountView;
    private LinearLayout headerView;
    private RelativeLayout recordLayout;
    private LinearLayout preOutLayout;
    private TextView preOutView;

    private boolean pendingLoad = true;

    //1 提前退出，2 取消转让
    private int exitMode = 1;

    @Override
    protected void onRequestState(int state, int sub) {
    }

    @Override
    protected void onResult(int requestId, int page, ResultInfo result) {

        // The result is cast and stored before the switch, so it replaces detail for every id
        // handled below.
        detail = (WePlanFTBDetail) result.getResultObj();
        switch (requestId) {
            // 104 is the id given to setRequestId in onCreate; both ids refill the whole header
            // and append one page of records.
            case 104:
            case 105:
                titleView7.setText(detail.getProductName() + "");
                subTitleView.setText(detail.getOrderDate() + "");
                investAmountView.setText("" + MoneyFormatter.format(detail.getInvestedAmount()));
                interestView.setText(MoneyFormatter.format(detail.getExpectProfit()) + "");
                // TextUtils.isEmpty covers both null and empty, so the reward line is hidden in
                // either case.
                if (TextUtils.isEmpty(detail.getRewardMsg())) {
                    rewardView.setVisibility(View.GONE);
                } else {
                    rewardView.setVisibility(View.VISIBLE);
                    rewardView.setText(detail.getRewardMsg());
                }
                questionIcon.setVisibility(View.VISIBLE);
                // With repeat type 1 the text reads as the formatted amount followed by " (本息复投)",
                // and with any other type " (本金复投)"; the closing parenthesis is part of each label
                // string.
                joinAmountView.setText(MoneyFormatter.format(detail.getAmount()) + " (" + (detail.getRepeatInvestType() == 1 ? "本息复投)" : "本金复投)"));
                recordLayout.setVisibility(View.VISIBLE);

                // The button is visible in statuses 1 and 2, and in status 4 when the transfer can
                // be cancelled (set below).
                if (detail.getFTBStatus() == 1 || detail.getFTBStatus() == 2) {
                    transferView.setVisibility(View.VISIBLE);
                } else {
                    transferView.setVisibility(View.GONE);
                }


                // Example: status 4 with progress "35.5" shows "(35.5%)", sets exitMode 1 and the
                // label 提前退出, but the button stays hidden from the check above; progress "0" sets
                // exitMode 2 and makes the button visible as 取消转让. The progress string must parse
                // as a number, or Double.parseDouble throws.
                if (detail.getFTBStatus() == 4) {
                    deadlineView.setText("(" + detail.getExitProgress() + "%)");
                    //进度大于0 可提前退出，否则可以取消转让
                    if (Double.parseDouble(detail.getExitProgress()) > 0)
                    {
                        exitMode = 1;
                        transferView.setText("提前退出");
                    }
                    else
                    {
                        exitMode = 2;
                        transferView.setText("取消转让");
                        transferView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Outside status 4 the mode goes back to 1, so a cancel mode from an earlier
                    // response does not carry over after the status changes.
                    exitMode = 1;
                    transferView.setText("提前退出");
                    // When the expire date is empty, the deadline text keeps whatever it showed
                    // before; a second status of 5 shows the exit date and the formatted
                    // management fee in place of the expiry date.
                    if (!TextUtils.isEmpty(detail.getExpireDate())) {
                        if(detail.getFQBweStatus() == 5)
                            deadlineView.setText("(" + detail.getFTBExitDate()+"退出完成，管理费"+ MoneyFormatter.format(detail.getExitManagerFee())+"元)");
                        else
                            deadlineView.setText("(" + DateFormatUtils.formatFullToDate(detail.getExpireDate()) + "到期)");
                    }
                }

                setStatusView(statusView, detail.getFTBStatus());

                if (detail.getList() != null) {
                    // The response's page index, record list and total count go to the list
                    // together with the row layout; a null list leaves the existing rows as they
                    // are.
                    recordList.appendList(page, detail.getList(), R.layout.my_we_ftb_trade_record, detail.getTotal());
                }

                break;

            // 177 is the id passed to cancelWePlanTransfer in onClick. After a cancel, the list reloads
            // from its first page.
            case 177://取消转让
                recordList.loadFirstPage();
                break;

        }
    }


    @Override
    protected void onError(int requestId, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Restarts from the first page, the same way onResume does.
        recordList.loadFirstPage();
    }

    private class TradeRecordListener implements LotteryCallback<WePlanXTradeRecord> {

        @Override
        public void onResult(int requestMode, int requestId, int pageIndex, String key) {
            // Every page, first or later, fetches the full plan detail for the same invest id with
            // a loading message, so each response carries both header data and that page's
            // records.
            tradeApi.getFtbWePlanDetail(requestId, "加载中……", investId, pageIndex);
        }

        @Override
        public void onItemSelected(int requestId, WePlanXTradeRecord item, int position) {
            // The code treats position 0 as the header row added in initViews, so a list row at
            // position n maps to records index n - 1.
            if (position > 0) {
                // Only rows with a project id whose type passes isSpecialProduct open project
                // details; the id, type, subtype and profit type go along as extras.
                WePlanXTradeRecord record = records.get(position - 1);
                if (!TextUtils.isEmpty(record.getProjectId()) && WealthStatusHelper.isSpecialProduct(record.getTypeId())) {
                    Intent intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                    intent.putExtra("id", record.getProjectId());
                    intent.putExtra("type", record.getTypeId());
                    intent.putExtra("subType", record.getSubTypeId());
                    intent.putExtra("ProfitTypeId", record.getProfitTypeId());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void bindItem(int requestId, ViewHolder holder, WePlanXTradeRecord item, List<WePlanXTradeRecord> objects, int position) {
            if (objects != null && objects.size() > 0) {
                // The list is kept from binding so onItemSelected can look rows up. It stays null
                // until a non-empty page has been bound, and a click before that would reach a
                // null list.
                records = objects;
                TextView tv = (TextView) holder.findView(R.id.tvAmount);
                // Positive amounts show in orange with "+"; zero or negative show in the content
                // color with "-" before the absolute value, so -200 reads as "-" plus formatted
                // 200, and 0 as "-" plus formatted 0.
                if (item.getBalancePayments() > 0) {
                    tv.setTextColor(getResources().getColor(R.color.orange));
                    tv.setText("+" + MoneyFormatter.format(Math.abs(item.getBalancePayments())));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_content));
                    tv.setText("-" + MoneyFormatter.format(Math.abs(item.getBalancePayments())));
                }
                holder.setText(R.id.tvType, item.getFundTypeDesc());
                holder.setText(R.id.tvStatus, item.getDescribe());
                holder.setText(R.id.tvDate, item.getAddDate());

                // The divider is hidden only under the last bound row, so the list ends without a
                // trailing line.
                if (position == objects.size() - 1)
                    holder.setVisibility(R.id.view_line, View.GONE);
                else
                    holder.setVisibility(R.id.view_line, View.VISIBLE);

                // This is the same test onItemSelected uses, so the arrow appears exactly on rows
                // that open project details.
                if (!TextUtils.isEmpty(item.getProjectId()) && WealthStatusHelper.isSpecialProduct(item.getTypeId()))
                    holder.setVisibility(R.id.iv_enter, View.VISIBLE);
                else
                    holder.setVisibility(R.id.iv_enter, View.GONE);
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * 设置订单状态的图标与文字
     */
    private void setStatusView(TextView tv, int status) {
        // A null view makes this a no-op.
        if (tv != null) {
            Drawable drawable = null;
            String describe = "";
            // Statuses 1 to 5 each get an icon and a label; any other status leaves the drawable
            // null and the text empty, which clears both from the view.
            switch (status) {
                case 1:
                    drawable = getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
                    describe = "投资中";
                    break;
                case 2:
                    drawable = getResources().getDrawable(R.drawable.wealth_investment_recover_hold);
                    describe = "持有中";
                    break;
                case 3:
                    drawable = getResources().getDrawable(R.drawable.wealth_my_investment_success);
                    describe = "已完成";
                    break;
                case 4:
                    drawable = getResources().getDrawable(R.drawable.wealth_investment_recover_transfer);
                    describe = "退出中";
                    break;
                case 5:
                    drawable = getResources().getDrawable(R.drawable.my_icon4);
                    describe = "提前退出";
            }
            // setCompoundDrawables draws a drawable within its own bounds, so they are set to its
            // minimum size here; without this the icon would not appear.
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setTextColor(getResources().getColor(R.color.text_input));
            tv.setText(describe);
        }
    }


    private TextView rewardView;


    private View initViews() {

        // Inflated without a parent and added as the list header at the end of this method, which
        // is what makes list position 0 the header.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.my_we_plan_ftb_detail_header, null);

        mainLayout = (RelativeLayout) findViewById(R.id.layLMain);
        recordList = (MyPullToRefreshListView<WePlanXTradeRecord>) findViewById(R.id.prlvListView);
        recordList.setOnPullListActionListener(new TradeRecordListener());
        recordList.setDividerStyle(0, 0);

        transferView = (TextView) findViewById(R.id.tvTransfer);
        transferView.setOnClickListener(this);

        investAmountView = (TextView) headerView.findViewById(R.id.tv_invest_amount);
        interestView = (TextView) headerView.findViewById(R.id.tv_interest);
        interestView.setTextColor(getResources().getColor(R.color.red_light_4));
        joinAmountView = (TextView) headerView.findViewById(R.id.tv_jion_amount);
        deadlineView = (TextView) headerView.findViewById(R.id.tvDeadline);
        statusView = (TextView) headerView.findViewById(R.id.tvProStatus);
        contractView = (TextView) headerView.findViewById(R.id.tv_trade_record);
        // The trade-record text view is relabelled as the contract link, and onClick opens the
        // contract from it.
        contractView.setText("查看合同");
        questionIcon = (ImageView) headerView.findViewById(R.id.iv_question);
        rewardView = (TextView) headerView.findViewById(R.id.tvRewardMsg);

        preOutLayout = (LinearLayout) headerView.findViewById(R.id.llyPreOut);
        preOutView = (TextView) headerView.findViewById(R.id.tv_pre_out);


        contractView.setOnClickListener(this);
        questionIcon.setOnClickListener(this);

        recordList.addHeader(headerView);


        // The title bar comes from a separate layout; its back icon and detail link get click
        // listeners here, and the view is returned for onCreate to install as the custom title.
        View title = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_detail_header, null);
        leftIcon = (ImageView) title.findViewById(R.id.ivLeft);
        leftIcon.setOnClickListener(this);
        titleView7 = (TextView) title.findViewById(R.id.tvTitle);
        subTitleView = (TextView) title.findViewById(R.id.tvSubTitle);
        detailView = (TextView) title.findViewById(R.id.tvDetail);
        detailView.setOnClickListener(this);
        // Looked up in the activity content, not the header, and made visible once a detail
        // response arrives.
        recordLayout = (RelativeLayout) findViewById(R.id.rly_record);
        return title;
    }

    @Override
    public void refreshData() {
        // Sets the base class's page name to this class's simple name and its request key to a
        // fixed string.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyInvestmentDetails";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvDetail://项目详情
                // Opens product details for the loaded plan with its product id, type and referred
                // name.
                if (detail != null) {
                    Intent intent = new Intent(getApplicationContext(), InVestWeObjectDetailsActivity.class);
                    intent.putExtra("id", detail.getProductId());
                    intent.putExtra("type", detail.getType());
                    intent.putExtra("ProductReferredName", detail.getProductReferredName());
                    startActivity(intent);
                }
                break;
            case R.id.iv_question:
                DialogUtil.showAlert(this, "自用户加入复投宝起，加入计划的资金将被冻结在用户的示例平台个人资金账户中；"
                        + " 若5天内系统未将用户加入计划的资金全额投完，未投资出去的资金将解除冻结由用户自由支配。", "确定", null);
                break;
            case R.id.tv_trade_record://查看合同
                if (detail != null) {
                    // The contract page opens only when a URL is present, with enterType 1 and a
                    // model pairing the title and the URL.
                    if (!TextUtils.isEmpty(detail.getContactUrl())) {
                        startActivity(new Intent(getApplicationContext(), ADWebViewActivity.class)
                                .putExtra("enterType", 1)
                                .putExtra("arg1", new AppImageModel("查看合同", detail.getContactUrl())));
                    }
                }
                break;
            case R.id.tvTransfer:
                if (detail != null) {

                    // isWeFQBTransfer gates every transfer action; when it is false, the alert
                    // names the lock period and highlights the earliest transfer date. Mode 1
                    // opens the transfer screen with the holding id; mode 2 sends the cancel
                    // request with id 177, and onResult reloads the list when that id comes back.
                    if (detail.isWeFQBTransfer()) {
                        if (exitMode == 1)
                        {
                            //进入转让页面
                            Intent intent = new Intent(getApplicationContext(), MyInvestTransferActivity.class);
                            intent.putExtra("id", detail.getId());
                            startActivity(intent);
                        }
                        else
                        {
                            //取消转让
                            tradeApi.cancelWePlanTransfer(177, "取消中", detail.getId());
                        }
                    } else {
                        //提示转让日期
                        DialogUtil.showAlert(this, Html.fromHtml("您持有该计划未满" + detail.getExitLockMonth() + "，请于<font color='#fd6040'>" + DateFormatUtils.formatFullToDate(detail.getTransferDate()) + "</font>再来申请转让。"), "确定", null);
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the request id that onResult matches to fill the header.
        setRequestId(104);
        setContentView(R.layout.my_we_plan_x_detail);
        // This must come after setContentView for the lookups inside initViews to succeed.
        setCustomTitle(initViews());


        // When the extra is absent, investId becomes null and is sent that way.
        investId = getIntent().getStringExtra("InvestId");
        int page = 0;
        String projectType = "0";
        // A missing or empty project type falls back to "0", so with no extra the call below
        // becomes setRequestParams(0, 0); a non-numeric value would make Integer.parseInt throw.
        if (getIntent() != null)
            projectType = TextUtils.isEmpty(getIntent().getStringExtra("projectType")) ? "0" : getIntent().getStringExtra("projectType");
        setRequestParams(Integer.parseInt(projectType), page);
        // Created after the views are set up; TradeRecordListener calls it, and the first load
        // happens in onResume, which runs after onCreate, so it is set by then.
        tradeApi = new UserApi(this, mainHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first included, so returning from the transfer, contract or
        // detail screens shows fresh header data and records from page one.
        recordList.loadFirstPage();
    }


}
