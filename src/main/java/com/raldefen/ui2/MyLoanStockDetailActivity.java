/*
 * Shows the detail screen for one of the user's stock-backed loans and lets the user apply for a
 * transfer or end the loan early. onResume requests the loan detail each time the screen becomes
 * visible. onResult then either fills the amounts, progress ring and buttons from the returned
 * MyLoanDetail, or confirms a transfer or prepayment request. Both actions share one
 * transaction-password popup, and pendingAction records which action the popup's confirm button
 * should send. The detail is kept in loanDetail2 so the click handlers can reuse it. The operation
 * row opens MyLoanStockOperationActivity with amounts and status taken from that detail.
 */
package com.raldefen.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.UiUtil;
import com.raldefen.view.DonutProgress;
import com.raldefen.view.InputPopupWindow;

/**
 * 股票借款详情
 *
 * @deprecated
 */
@Deprecated
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class MyLoanStockDetailActivity extends MyLoanDetailBaseActivity implements View.OnClickListener {
    private TextView titleText;

    private TextView timeText;

    private TextView statusText;

    private TextView loanAmountText;

    private TextView borrowedAmountText;

    private TextView interestDescText;

    private TextView totalInterestText;

    private TextView commissionText;

    private TextView flowTipsText;

    private DonutProgress investProgress;

    private Button submitButton;

    private LinearLayout tipsLayout;

    private LinearLayout moreLayout;

    private RelativeLayout moreRelativeLayout;

    private RelativeLayout bidLogLayout;

    private LinearLayout operationLayout;

    /**
     * Built with mainHandler; the behavior code passed with each request (107 detail, 113
     * transfer, 139 prepayment) is the value onResult, onError and onRequestState receive, and
     * onResult branches on it.
     */
    private UserApi loanRequest;

    /**
     * Read from the "ProjectId" extra in onCreate; it is sent with every request and passed to the
     * investment detail screen.
     */
    private String projectId;

    /**
     * Created on first use by showPayPwdPopup and then reused for both the transfer and the
     * early-end action.
     */
    private InputPopupWindow payPwdPopup;

    /**
     * Read by the confirm branch of onClick, so it must refer to the popup's password field before
     * btnConfirmPay can be clicked.
     */
    protected EditText passwordInput;

    /**
     * Last detail returned by the server; it stays null until the first load succeeds, which is
     * why the click handlers check it before use.
     */
    private MyLoanDetail loanDetail2;

    /**
     * 备注：1：申请转账，2：提前结束
     */
    private int pendingAction = 0;

    private TextView accountCommissionText;

    private TextView depositText;

    private TextView peiziAmountText;

    private TextView stopBidText;
    private ImageView backImage;

    /**
     * The base class builds the screen first, so the layout can only be added and its views found
     * after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.my_loan_stock_detail);

        hideTitleBar();
        initViews();

        loanRequest = new UserApi(this, mainHandler);

        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        // A missing "projectType" extra gives 0, and the sub type is always 0 here.
        int type = intent.getIntExtra("projectType", 0);
        int subType = 0;
        setRequestParams(type, subType);

        loanRequest = new UserApi(this, mainHandler);
        initViews();
    }

    private void initViews() {
        operationLayout = (LinearLayout) findViewById(R.id.rlyOperation);
        operationLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tvTitle);
        timeText = (TextView) findViewById(R.id.tvTime);
        statusText = (TextView) findViewById(R.id.tvStatus);
        loanAmountText = (TextView) findViewById(R.id.tvLoanAmount);
        borrowedAmountText = (TextView) findViewById(R.id.tvHaveBorrowedAmount);
        interestDescText = (TextView) findViewById(R.id.tvInterestDesc);
        totalInterestText = (TextView) findViewById(R.id.tvTotalInterest);
        commissionText = (TextView) findViewById(R.id.tvCommission);
        flowTipsText = (TextView) findViewById(R.id.tvFlowTips);
        depositText = (TextView) findViewById(R.id.tvDeposit);
        peiziAmountText = (TextView) findViewById(R.id.tvPeiziAmount);
        accountCommissionText = (TextView) findViewById(R.id.tvAccountCommission);

        investProgress = (DonutProgress) findViewById(R.id.cpInvestProgress);
        // 提交按钮
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);
        tipsLayout = (LinearLayout) findViewById(R.id.llyTips);
        moreLayout = (LinearLayout) findViewById(R.id.llyMore);

        bidLogLayout = (RelativeLayout) findViewById(R.id.mybidlog_deatils_RL);
        bidLogLayout.setOnClickListener(this);

        moreRelativeLayout = (RelativeLayout) findViewById(R.id.layMore);
        stopBidText = (TextView) findViewById(R.id.tvStopBid);
        stopBidText.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.ivLeft);
        backImage.setOnClickListener(this);
    }

    /**
     * 显示交易密码输入框
     */
    private void showPayPwdPopup() {
        // The popup is built once; later calls only show the same instance again, so it keeps its
        // earlier state.
        if (payPwdPopup == null) {
            payPwdPopup = new InputPopupWindow(this, R.layout.view_input_pay_pwd, this,
                    new MyLoanStockDetailPayViewBinder(this));
        }
        // Centred over the main scroll view, so R.id.sclMain must exist in this layout.
        payPwdPopup.showAtLocation((View) findViewById(R.id.sclMain), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    public void refreshData() {
        // Only sets identifiers for the base class; the data itself is loaded in onResume.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyBorrowingDetails";
    }

    /**
     * Runs on first display and again each time the user comes back, so returning from the
     * operation or investment screens reloads the detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loanRequest.getMyLoanDetail(107, "加载中……", projectId, 0);
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onError(int behavior, ResultErrorInfo error) {
        // The submit button is disabled while a request is pending; both the error and
        // request-state callbacks turn it back on so the user can retry.
        submitButton.setClickable(true);
    }

    @Override
    protected void onRequestState(int behavior, int state) {
        submitButton.setClickable(true);
    }

    @Override
    protected void onResult(int behavior, int status, ResultInfo info) {
        // Transfer succeeded: the button is greyed and stays unclickable, matching the
        // transferStatus == 1 case of a later reload.
        if (behavior == 113) {
            // 转账
            submitButton.setBackgroundResource(R.drawable.btn_gray_disable);
            submitButton.setTextColor(getResources().getColor(R.color.white));
            submitButton.setText("已申请转账");
            submitButton.setClickable(false);
            MessageUtils.showSnackbar("已申请转账");
        } else if (behavior == 139) {
            // 提前结束
            MessageUtils.showSnackbar("还款申请已提交");
        } else {
            // Every behavior other than 113 and 139, including the 107 detail load, is handled as
            // a detail response; a null result object leaves the screen unchanged.
            MyLoanDetail loanDetail = (MyLoanDetail) info.getResultObj();
            if (loanDetail != null) {
                loanDetail2 = loanDetail;
                setDetail(loanDetail);

                // 标的标题
                String title = loanDetail.getTitle();
                // The type code is mapped to a label and placed before the title, separated by a
                // space.
                String titlePrefix = UiUtil.getType(loanDetail.getType());
                titleText.setText(titlePrefix + " " + title);

                timeText.setText("发布时间：" + loanDetail.getAddDate());

                // 标的状态
                UiUtil.setStatus(this, loanDetail.isIsOverDueRecord(), loanDetail.getStatus(), statusText);

                // 交易金额
                loanAmountText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getAmount()));
                // 已借款金额
                borrowedAmountText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getHaveBorrowedAmount()));

                // 利息
                interestDescText.setText("利息(" + loanDetail.getInterestRate() + "%)");
                totalInterestText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getTotalInterest()));

                // 平台服务费
                commissionText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getServiceAmount()));

                // 佣金
                accountCommissionText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getBorrowPayoutCommission()));

                // 保证金
                depositText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getDepositAmount()));

                // 配资金额
                peiziAmountText.setText("￥" + MoneyFormatter.formatAmount(loanDetail.getCapitalFunds()));

                // Any value other than 0 shows the early-end link; the value 2 (already applied)
                // is checked again in onClick, which then shows a message instead of the popup.
                switch (loanDetail.getPrepaymentStatus()) // 0:不显示，2：已申请还款
                {
                    case 0:
                        stopBidText.setVisibility(View.GONE);
                        break;
                    default:
                        stopBidText.setVisibility(View.VISIBLE);
                        break;
                }

                // 如果有跟投了，就显示。
                if (loanDetail.getList().size() > 0) {
                    moreRelativeLayout.setVisibility(View.VISIBLE);
                    setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }

                // An overdue loan overrides the status switch: the ring shows the overdue label in
                // red whatever the status is.
                if (loanDetail.isIsOverDueRecord()) {
                    investProgress.setCustomText("逾期");
                    investProgress.setTextColor(getResources().getColor(R.color.red));
                    investProgress.updateTextSize(1,
                            getResources().getDimensionPixelSize(R.dimen.sp14));
                    investProgress.setMax(100);
                    // Progress arrives as a string and is cut down to an int, e.g. "45.6" parses
                    // to 45.6 and sets the ring to 45 of 100.
                    investProgress.setProgress((int) Double.parseDouble(loanDetail.getProgress()));
                    investProgress.setFinishedStartStrokeColor(getResources().getColor(R.color.red));
                    investProgress.setFinishedEndStrokeColor(getResources().getColor(R.color.red));
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    // Status codes not listed here leave the ring and the more section as the
                    // layout or an earlier load left them.
                    switch (loanDetail.getStatus()) {
                        case 2:
                            // Shows the raw progress string, e.g. "80.5%", while the ring fills to
                            // 80 with a gradient between the two colours.
                            investProgress.setCustomText(loanDetail.getProgress() + "%");
                            investProgress.setTextColor(getResources().getColor(R.color.red_light));
                            investProgress.updateTextSize(1,
                                    getResources().getDimensionPixelSize(R.dimen.sp14));
                            investProgress.setMax(100);
                            investProgress.setProgress((int) Double.parseDouble(loanDetail.getProgress()));
                            investProgress.setFinishedStartStrokeColor(Color.parseColor("#fc6d4e"));
                            investProgress.setFinishedEndStrokeColor(Color.parseColor("#fbc630"));
                            break;
                        // The ring counts repayment periods instead of percent, e.g. 3 of 12 paid
                        // shows "3/12期" with max 12 and progress 3.
                        case 3: // 还款中
                            investProgress.setCustomText(
                                    loanDetail.getRefundedMonths() + "/" + loanDetail.getTotalRefundMonths() + "期");
                            investProgress.setTextColor(getResources().getColor(R.color.green));
                            investProgress.updateTextSize(1,
                                    getResources().getDimensionPixelSize(R.dimen.sp14));
                            investProgress.setMax(loanDetail.getTotalRefundMonths());
                            investProgress.setProgress(loanDetail.getRefundedMonths());
                            investProgress.setFinishedStartStrokeColor(getResources().getColor(R.color.green));
                            investProgress.setFinishedEndStrokeColor(getResources().getColor(R.color.green));
                            moreLayout.setVisibility(View.VISIBLE);

                            // 申请转账用户
                            // transferStatus 转让状态 0,可申请转账;1：已申请转账；2，已转账
                            if (loanDetail.getTransferStatus() == 0) {
                                submitButton.setVisibility(View.VISIBLE);
                                operationLayout.setVisibility(View.GONE);
                            } else if (loanDetail.getTransferStatus() == 1) {
                                submitButton.setVisibility(View.VISIBLE);
                                submitButton.setBackgroundResource(R.drawable.btn_gray_disable);
                                submitButton.setText("已申请转账");
                                submitButton.setTextColor(getResources().getColor(R.color.white));
                                operationLayout.setVisibility(View.GONE);
                                submitButton.setClickable(false);
                            } else if (loanDetail.getTransferStatus() == 2) {
                                submitButton.setVisibility(View.GONE);
                            }

                            break;
                        // A failed (unfilled) loan shows the tip row with the tender date in
                        // Chinese month/day/hour form and hides the more section.
                        case 4: // 已流标
                            investProgress.setCustomText("已流标");
                            investProgress.setTextColor(getResources().getColor(R.color.remark_tips));
                            investProgress.updateTextSize(1,
                                    getResources().getDimensionPixelSize(R.dimen.sp14));
                            investProgress.setMax(100);
                            investProgress.setProgress((int) Double.parseDouble(loanDetail.getProgress()));
                            investProgress.setFinishedStartStrokeColor(getResources().getColor(R.color.remark_tips));
                            investProgress.setFinishedEndStrokeColor(getResources().getColor(R.color.remark_tips));
                            tipsLayout.setVisibility(View.VISIBLE);
                            flowTipsText.setText("截止" + DateFormatUtils.toChineseMonthDayHour(loanDetail.getTenderDate())
                                    + "，项目未满标。");
                            moreLayout.setVisibility(View.GONE);
                            break;
                        // Statuses 6 and 7 are drawn the same way, as a full green ring labelled
                        // complete.
                        case 6:
                            investProgress.setCustomText("已完成");
                            investProgress.setTextColor(getResources().getColor(R.color.green));
                            investProgress.updateTextSize(1,
                                    getResources().getDimensionPixelSize(R.dimen.sp14));
                            investProgress.setMax(100);
                            investProgress.setProgress(100);
                            investProgress.setFinishedStartStrokeColor(getResources().getColor(R.color.green));
                            investProgress.setFinishedEndStrokeColor(getResources().getColor(R.color.green));
                            moreLayout.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            investProgress.setCustomText("已完成");
                            investProgress.setTextColor(getResources().getColor(R.color.green));
                            investProgress.updateTextSize(1,
                                    getResources().getDimensionPixelSize(R.dimen.sp14));
                            investProgress.setMax(100);
                            investProgress.setProgress(100);
                            investProgress.setFinishedStartStrokeColor(getResources().getColor(R.color.green));
                            investProgress.setFinishedEndStrokeColor(getResources().getColor(R.color.green));
                            moreLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves the page buttons and the popup buttons, since the popup is created
        // with this activity as its click listener.
        switch (view.getId()) {
            // The button is disabled before the popup opens so a second tap cannot open it again;
            // it is re-enabled on cancel or when a request reports back.
            case R.id.btnSubmit:
                // 提交(我要转账)
                submitButton.setClickable(false);
                showPayPwdPopup();
                pendingAction = 1;
                break;
            case R.id.ivLeft:
                finish();
                break;
            // The password is checked for empty input first, then for format; the popup is
            // dismissed only when both checks pass.
            case R.id.btnConfirmPay:
                // 确定
                String pwd = passwordInput.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    MessageUtils.showSnackbar("请输入交易密码");
                } else if (!PhoneValidator.isValidPassword(pwd)) {
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                } else {
                    payPwdPopup.dismiss();
                    // pendingAction was set when the popup was opened; if it is still 0,
                    // confirming only dismisses the popup and sends nothing.
                    if (pendingAction == 1) {
                        // 申请转账
                        loanRequest.transferToGpAccount(113, "转账中…", projectId, pwd);
                    } else if (pendingAction == 2) {
                        // The prepayment status is checked again here because it may have changed
                        // to 2 after the link was shown.
                        if (loanDetail2 != null && loanDetail2.getPrepaymentStatus() == 2) {
                            MessageUtils.showSnackbar("您的还款申请已提交，请耐心等候");
                        } else {
                            // 提前结束
                            loanRequest.submitPrepayment(139, "提交中…", projectId, pwd);
                        }
                    }
                }
                break;
            case R.id.btnCancel:
                // 取消
                payPwdPopup.dismiss();
                // Only the transfer path disabled the submit button, so cancelling an early-end
                // request leaves it as it was.
                if (pendingAction == 1) {
                    submitButton.setClickable(true);
                }
                break;
            case R.id.mybidlog_deatils_RL:
                // Type and sub type come from the loaded detail, so nothing opens before the first
                // successful load.
                if (loanDetail2 != null) {
                    // 投资信息 查看详情页面
                    Intent intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                    intent.putExtra("id", projectId);
                    intent.putExtra("type", loanDetail2.getType());
                    intent.putExtra("subType", loanDetail2.getSubTypeId());
                    startActivity(intent);
                }
                break;
            case R.id.tvStopBid:
                // Prepayment status 2 means a request was already sent, so the message is shown
                // and the popup does not open.
                if (loanDetail2 != null && loanDetail2.getPrepaymentStatus() == 2) {
                    // 不提前结束
                    MessageUtils.showSnackbar("您的还款申请已提交，请耐心等候");
                } else {
                    // 提前结束
                    showPayPwdPopup();
                    pendingAction = 2;
                }
                break;
            case R.id.rlyOperation:
                if (loanDetail2 != null) {
                    // These keys are read by MyLoanStockOperationActivity; the project id is
                    // turned into a string by concatenating it with "".
                    Bundle bundle1 = new Bundle();
                    bundle1.putDouble("TraderAmount", loanDetail2.getTraderAmount());
                    bundle1.putDouble("EarlyWarnAmount", loanDetail2.getEarlyWarnAmount());
                    bundle1.putDouble("EveningUpAmount", loanDetail2.getEveningUpAmount());
                    bundle1.putString("projectId", loanDetail2.getProjectId() + "");
                    bundle1.putInt("status", loanDetail2.getStatus());
                    startActivity(new Intent(this, MyLoanStockOperationActivity.class).putExtras(bundle1));
                }
                break;
        }
    }
}
