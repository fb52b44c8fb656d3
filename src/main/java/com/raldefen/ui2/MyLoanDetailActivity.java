/*
 * Shows one borrowed loan project and lets the borrower either end bidding or repay early,
 * depending on the project's state. onCreate loads the detail with request id 107, and onResult
 * branches on the request code: 107 fills the views, 113 and 139 confirm a submitted action, and
 * 141 fills the prepayment amounts. actionMode, set from each detail result, decides what
 * tvStopBid does. In mode 0 the button goes straight to the password popup, and confirming sends
 * endIssuing (113). In mode 1 the button fetches the amount (141) and shows the prepayment popup;
 * its btnInvestmentImmediately opens the password popup, and confirming sends submitPrepayment
 * (139). Both success branches hide the button and reload the detail.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.bean.AccountAmount;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.UiUtil;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.DonutProgress;
import com.raldefen.view.InputPopupWindow;

@Deprecated
public class MyLoanDetailActivity extends MyLoanDetailBaseActivity implements View.OnClickListener {

    /**
     * Not assigned in this class; btnConfirmPay reads it, so it must be set once the password
     * popup is shown.
     */
    protected EditText payPasswordInput;
    private UserApi loader;
    private String projectId;
    private TextView titleText;
    private TextView timeText;
    private TextView statusText;
    private TextView amountText;
    private TextView haveBorrowedText;
    private TextView interestText;
    private TextView totalInterestText;
    private TextView commissionText;
    private TextView penaltyText;
    private RelativeLayout moreLayout;
    private TextView flowTipsText;
    private DonutProgress progressView;
    private InputPopupWindow payPasswordPopup;
    private InputPopupWindow prepaymentPopup;
    // 0 停止发标 1 提前还款
    private int actionMode = 0;

    /**
     * Neither these nor payPasswordInput are assigned here; a 141 result writes to both, so they
     * must be bound before that result arrives.
     */
    TextView balanceText;
    TextView actualAmountText;


    private ImageView back;
    private TextView tv_stop_bid;


    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTitle);
        timeText = (TextView) findViewById(R.id.tvTime);
        statusText = (TextView) findViewById(R.id.tvStatus);
        amountText = (TextView) findViewById(R.id.tvLoanAmount);
        haveBorrowedText = (TextView) findViewById(R.id.tvHaveBorrowedAmount);
        interestText = (TextView) findViewById(R.id.tvInterestDesc);
        totalInterestText = (TextView) findViewById(R.id.tvTotalInterest);
        commissionText = (TextView) findViewById(R.id.tvCommission);
        penaltyText = (TextView) findViewById(R.id.tvTotalPenalty);
        flowTipsText = (TextView) findViewById(R.id.tvFlowTips);
        progressView = (DonutProgress) findViewById(R.id.cpLoanProgress);
        RelativeLayout mybidlog_deatils_RL = (RelativeLayout) findViewById(R.id.mybidlog_deatils_RL);
        mybidlog_deatils_RL.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.ivLeft);
        back.setOnClickListener(this);
        tv_stop_bid = (TextView) findViewById(R.id.tvStopBid);
        tv_stop_bid.setOnClickListener(this);
        moreLayout = (RelativeLayout) findViewById(R.id.layMore);
    }

    /**
     * 加载输入支付密码页面
     */
    private void showPayPwdPopup() {
        // A new popup is built each time, with this activity as its click listener, so the popup's
        // buttons arrive in onClick.
        payPasswordPopup = new InputPopupWindow(this, R.layout.view_input_pay_pwd, this, new MyLoanDetailPayViewBinder(this));
        payPasswordPopup.showAtLocation((View) findViewById(R.id.layRMain), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onRequestState(int code, int state) {

    }

    @Override
    protected void onResult(int code, int state, ResultInfo result) {
        // Ending bidding succeeded: the button is hidden and the detail is requested again with
        // page 0, as in onCreate.
        if (113 == code) {
            MessageUtils.showSnackbar("已结束发标");
            tv_stop_bid.setVisibility(View.GONE);
            loader.getMyLoanDetail(107, "加载中……", projectId, 0);
        } else if (141 == code) {
            // The prepayment popup shows the account balance and the actual amount due.
            AccountAmount accountAmount = (AccountAmount) result.getResultObj();
            balanceText.setText(MoneyFormatter.format(accountAmount.getBalance()));
            actualAmountText.setText(MoneyFormatter.format(accountAmount.getActualAmount()));
        } else if (139 == code) {
            tv_stop_bid.setVisibility(View.GONE);
            // prepaymentPopup exists only if tvStopBid was tapped in mode 1, the only way a 139
            // request is sent.
            prepaymentPopup.dismiss();
            loader.getMyLoanDetail(107, "加载中……", projectId, 0);
        } else {
            // Every code not matched above is treated as a detail response, which includes 107.
            MyLoanDetail myLoanDetail = (MyLoanDetail) result.getResultObj();
            if (myLoanDetail != null) {
                // The base class receives the detail first; the details row handler later reads
                // loanDetail.
                setDetail(myLoanDetail);
                // 1 offers prepayment, for a repaying loan that allows it; 0 ends the bid.
                actionMode = myLoanDetail.isIsPrepayment() && myLoanDetail.getStatus() == 3 ? 1 : 0;
                titleText.setText(WealthStatusHelper.getInstance().getProductName(myLoanDetail.getType(), myLoanDetail.getSubTypeId()) + " " +
                        myLoanDetail.getTitle());
                timeText.setText("发布时间：" + myLoanDetail.getAddDate());
                UiUtil.setStatus(this, myLoanDetail.isIsOverDueRecord(), myLoanDetail.getStatus(), statusText);
                amountText.setText("￥" + MoneyFormatter.format(myLoanDetail.getAmount()));
                haveBorrowedText.setText("￥" + MoneyFormatter.format(myLoanDetail.getHaveBorrowedAmount()));
                interestText.setText("利息(" + myLoanDetail.getInterestRate() + "%)");
                totalInterestText.setText("￥" + MoneyFormatter.format(myLoanDetail.getTotalInterest()));
                commissionText.setText("￥" + MoneyFormatter.format(myLoanDetail.getBorrowPayoutCommission()));
                penaltyText.setText("￥" + MoneyFormatter.format(myLoanDetail.getTotalPenalty()));
                // The expiry tip is shown for status 4, with the tender deadline formatted as
                // month, day and hour.
                if (myLoanDetail.getStatus() == 4) {
                    flowTipsText.setVisibility(View.VISIBLE);
                    flowTipsText.setText("截止" + DateFormatUtils.toChineseMonthDayHour(myLoanDetail.getTenderDate()) + "，项目未满标。");
                }
                // When the detail lists any records, the more row is shown and pull from the end
                // is enabled.
                if (myLoanDetail.getList().size() > 0) {
                    moreLayout.setVisibility(View.VISIBLE);
                    setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                // An overdue record is checked before status, so it draws a red ring whatever the
                // status is.
                if (myLoanDetail.isIsOverDueRecord()) {
                    progressView.setCustomText("逾期");
                    progressView.setTextColor(getResources().getColor(R.color.red));
                    progressView.updateTextSize(1, getResources().getDimensionPixelSize(R.dimen.sp14));
                    progressView.setMax(100);
                    // Progress arrives as a string and is truncated after parsing; "37.8" fills 37
                    // of 100.
                    progressView.setProgress((int) Double.parseDouble(myLoanDetail.getProgress()));
                    progressView.setFinishedStartStrokeColor(getResources().getColor(R.color.red));
                    progressView.setFinishedEndStrokeColor(getResources().getColor(R.color.red));

                } else {
                    switch (myLoanDetail.getStatus()) {
                        case 2:
                            // While bidding, the text shows the raw progress string, while the
                            // ring uses the truncated value.
                            progressView.setCustomText(myLoanDetail.getProgress() + "%");
                            progressView.setTextColor(getResources().getColor(R.color.red_light));
                            progressView.updateTextSize(1, getResources().getDimensionPixelSize(R.dimen.sp14));
                            progressView.setMax(100);
                            progressView.setProgress((int) Double.parseDouble(myLoanDetail.getProgress()));
                            progressView.setFinishedStartStrokeColor(Color.parseColor("#fc6d4e"));
                            progressView.setFinishedEndStrokeColor(Color.parseColor("#fbc630"));
                            // The end-bidding button is offered only for types 6 and 7 while
                            // bidding.
                            if (myLoanDetail.getType() == 7 || myLoanDetail.getType() == 6) {
                                tv_stop_bid.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 3:
                            // The ring counts instalments rather than percent; for 3 of 12 repaid,
                            // max is 12, progress is 3 and the text reads "3/12期".
                            progressView.setCustomText(myLoanDetail.getRefundedMonths() + "/" + myLoanDetail.getTotalRefundMonths() + "期");
                            progressView.setTextColor(getResources().getColor(R.color.green));
                            progressView.updateTextSize(1, getResources().getDimensionPixelSize(R.dimen.sp14));
                            progressView.setMax(myLoanDetail.getTotalRefundMonths());
                            progressView.setProgress(myLoanDetail.getRefundedMonths());
                            progressView.setFinishedStartStrokeColor(getResources().getColor(R.color.green));
                            progressView.setFinishedEndStrokeColor(getResources().getColor(R.color.green));
                            // The button label changes to early repayment only when actionMode is
                            // 1; its click then follows that path.
                            if (actionMode == 1) {
                                tv_stop_bid.setText("提前还款");
                                tv_stop_bid.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 4:
                            progressView.setCustomText("已流标");
                            progressView.setTextColor(getResources().getColor(R.color.remark_tips));
                            progressView.updateTextSize(1, getResources().getDimensionPixelSize(R.dimen.sp14));
                            progressView.setMax(100);
                            progressView.setProgress((int) Double.parseDouble(myLoanDetail.getProgress()));
                            progressView.setFinishedStartStrokeColor(getResources().getColor(R.color.remark_tips));
                            progressView.setFinishedEndStrokeColor(getResources().getColor(R.color.remark_tips));
                            break;
                        // Statuses 6 and 7 are drawn the same way, as a full green ring.
                        case 6:
                            progressView.setCustomText("已完成");
                            progressView.setTextColor(getResources().getColor(R.color.green));
                            progressView.updateTextSize(1, getResources().getDimensionPixelSize(R.dimen.sp14));
                            progressView.setMax(100);
                            progressView.setProgress(100);
                            progressView.setFinishedStartStrokeColor(getResources().getColor(R.color.green));
                            progressView.setFinishedEndStrokeColor(getResources().getColor(R.color.green));
                            break;
                        case 7:
                            progressView.setCustomText("已完成");
                            progressView.setTextColor(getResources().getColor(R.color.green));
                            progressView.updateTextSize(1, getResources().getDimensionPixelSize(R.dimen.sp14));
                            progressView.setMax(100);
                            progressView.setProgress(100);
                            progressView.setFinishedStartStrokeColor(getResources().getColor(R.color.green));
                            progressView.setFinishedEndStrokeColor(getResources().getColor(R.color.green));
                            break;
                        default:
                            break;

                    }
                }
            }
        }

    }

    @Override
    protected void onError(int code, ResultErrorInfo error) {

    }

    /**
     * 显示提前还款窗口
     */
    protected void showPrepaymentPopup(View root) {
        prepaymentPopup = new InputPopupWindow(this, R.layout.my_loan_prepayment_popup, this, new MyLoanDetailAmountViewBinder(this));
        prepaymentPopup.showPopup(root);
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
        requestKey = "ToAppMyBorrowingDetails";
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopUp:
                // Topping up from the password popup closes that popup before the top-up screen
                // (type 99) opens.
                startActivity(new Intent(this, MyTopUpActivity.class).putExtra("type", 99));
                payPasswordPopup.dismiss();
                break;
            case R.id.btnConfirmPay:
                // The password is checked for emptiness first, then for format; the popup closes
                // only when both checks pass.
                String pwd = payPasswordInput.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    MessageUtils.showSnackbar("请输入交易密码");
                } else if (!PhoneValidator.isValidPassword(pwd)) {
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                } else {
                    payPasswordPopup.dismiss();
                    // The same confirm button serves both actions, and actionMode picks the
                    // request.
                    if (actionMode == 1) {
                        loader.submitPrepayment(139, "提交中…", projectId, pwd);
                    } else {
                        loader.endIssuing(113, "提交中…", projectId, pwd);
                    }
                }
                break;
            case R.id.btnInvestmentImmediately:
                // Reached from the prepayment popup: after the borrower sees the amount, it asks
                // for the password.
                showPayPwdPopup();
                break;
            case R.id.btnCancel:
                payPasswordPopup.dismiss();
                break;
            case R.id.mybidlog_deatils_RL:
                // Nothing happens until a detail has been stored through setDetail.
                if (loanDetail != null) {
                    Intent intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                    intent.putExtra("id", projectId);
                    intent.putExtra("type", loanDetail.getType());
                    intent.putExtra("subType", loanDetail.getSubTypeId());
                    startActivity(intent);

                }
                break;

            case R.id.tvStopBid:
                if (actionMode == 1) {
                    // The amount request goes out before the popup opens; its 141 result fills the
                    // popup's amounts when it arrives.
                    loader.getPrepaymentAmount(141, "加载中…", projectId);
                    showPrepaymentPopup(findViewById(R.id.llyMain));
                } else {
                    // 这个是 结束发标
                    showPayPwdPopup(); // 输入密码
                }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.my_loan_detail);
        hideTitleBar();
        // The base class is given 107 as its request id, the same id used for the detail loads.
        setRequestId(107);
        projectId = getIntent().getStringExtra("ProjectId");
        loader = new UserApi(this, mainHandler);
        // The detail is requested with page 0, the same argument that is used on every reload
        // after an action.
        loader.getMyLoanDetail(107, "加载中……", projectId, 0);
        initViews();
    }
}
