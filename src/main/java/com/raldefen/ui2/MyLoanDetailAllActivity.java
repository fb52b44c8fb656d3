/*
 * Shows one of the user's loans, fetched by project id, and offers a follow-up action that depends
 * on the loan's status and type. onCreate sends request 107. onResult stores the returned
 * MyLoanDetail, copies part of it into the one-entry prepayment list, and calls showLoanDetail.
 * showLoanDetail fills the views and sets actionType, which decides what the bottom button does.
 * That button opens the prepayment screen (request code 101), opens the trade-password popup that
 * sends request 113, or shows a tip dialog. A 113 result, an OK return from request 101 and a
 * PrepaymentEvent carrying "true" each reload the detail with request 107.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.bean.MyLoanPrePayment;
import com.raldefen.bean.PrepaymentEvent;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.LoanBillAdapter;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.DonutProgress;
import com.raldefen.view.InputPopupWindow;
import com.raldefen.view.ScrollViewListView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description: 我的理财各种类型的标的详情
 */
public class MyLoanDetailAllActivity extends BaseActivity implements OnClickListener {

    private ScrollViewListView listView;
    private DonutProgress progressDonut;

    /**
     * showLoanDetail makes exactly one of these two visible: the progress ring for status 2, the
     * bill list for every other status.
     */
    private LinearLayout billListLayout, progressLayout;// 列表/流标中的项目
    private ViewHolder viewHelper;
    private TextView detailView, stopBidButton;
    private TextView titleView, subTitleView, investAmountView, payedAmountView, interestView, unpayAmountView;
    private ImageView leftIcon;
    protected EditText passwordInput;
    /**
     * Built the first time a detail with a status other than 2 is shown, then reused; later
     * details only replace its records.
     */
    private LoanBillAdapter adapter;

    /**
     * 1 means the button opens prepayment, 2 means it ends issuing, 0 means it shows the tip
     * dialog. Set only by showLoanDetail and read by the btnStopBid and btnConfirmPay clicks.
     */
    private int actionType = 0;
    private String projectId;
    private UserApi loanRequester;
    private MyLoanDetail loanDetail;
    /**
     * After every 107 result this holds only prepaymentInfo. It goes to the prepayment screen as
     * the Serializable extra "arg1".
     */
    List<MyLoanPrePayment> prePaymentList = new ArrayList<MyLoanPrePayment>();
    /**
     * One instance reused across reloads; each 107 result overwrites its title, principal and
     * project id.
     */
    private MyLoanPrePayment prepaymentInfo = new MyLoanPrePayment();

    //交易密码输入框
    private InputPopupWindow payPasswordDialog;

    /**
     * Reads the summary views from the content layout, so it must run after setContentView. It
     * also inflates the header, which onCreate passes to setCustomTitle.
     */
    private View initViews() {
        viewHelper = new ViewHolder(findViewById(R.id.layLMain), null);
        // The shared summary layout gets captions for the borrower's view: borrowed amount, total
        // interest, repaid and still-owed principal plus interest.
        viewHelper.setText(R.id.tv_invest_amount_desc, "借入金额");
        viewHelper.setText(R.id.tv_cumulative_number_desc, "总利息");
        viewHelper.setText(R.id.tv_wait_amout_desc, "已还本息");
        viewHelper.setText(R.id.tv_finish_number_desc, "待还本息");

        billListLayout = (LinearLayout) findViewById(R.id.llyBillList);
        progressLayout = (LinearLayout) findViewById(R.id.llyProgress);
        investAmountView = (TextView) findViewById(R.id.tv_invest_amount);
        payedAmountView = (TextView) findViewById(R.id.tv_payed_amount);
        payedAmountView.setTextColor(getResources().getColor(R.color.font_orange_red));
        interestView = (TextView) findViewById(R.id.tv_interest);
        unpayAmountView = (TextView) findViewById(R.id.tv_unpay_amount);
        unpayAmountView.setTextColor(getResources().getColor(R.color.font_orange_red));
        progressDonut = (DonutProgress) findViewById(R.id.cpProgress);

        // The header is inflated with no parent, so its views are found through headerView rather
        // than the activity.
        View headerView = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_detail_header, null);
        detailView = (TextView) headerView.findViewById(R.id.tvDetail);
        detailView.setOnClickListener(this);
        subTitleView = (TextView) headerView.findViewById(R.id.tvSubTitle);
        titleView = (TextView) headerView.findViewById(R.id.tvTitle);
        leftIcon = (ImageView) headerView.findViewById(R.id.ivLeft);
        leftIcon.setOnClickListener(this);

        listView = (ScrollViewListView) findViewById(R.id.lvListView);
        stopBidButton = (TextView) findViewById(R.id.btnStopBid);
        stopBidButton.setOnClickListener(this);
        findViewById(R.id.tvStopBid).setOnClickListener(this);

        return headerView;

    }

    /**
     * Does nothing until a 107 result has set loanDetail. It may run again on every reload, so
     * each branch sets visibility both ways.
     */
    private void showLoanDetail() {
        if (loanDetail != null) {
            titleView.setText(loanDetail.getTitle());
            subTitleView.setText("" + loanDetail.getAddDate());
            investAmountView.setText("" + MoneyFormatter.format(loanDetail.getHaveBorrowedAmount()));
            payedAmountView.setText("" + MoneyFormatter.format(loanDetail.getTotalInterest()));
            interestView.setText("" + MoneyFormatter.format(loanDetail.getRefundAmount()));
            unpayAmountView.setText("" + MoneyFormatter.format(loanDetail.getAlsoBePrincipalInterest()));
            viewHelper.setText(R.id.tv_amount, "  " + MoneyFormatter.format(loanDetail.getAmount()));
            viewHelper.setText(R.id.tv_commission, "  " + MoneyFormatter.format(loanDetail.getBorrowPayoutCommission()));
            viewHelper.setText(R.id.tvFlowTime, "截止日期" + DateFormatUtils.formatFullToDate(loanDetail.getTenderDate()));

            switch (loanDetail.getStatus()) {
                case 2:
                    billListLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    progressDonut.setMax(100);
                    // The progress string is parsed as a double and truncated onto the 0–100 ring;
                    // for example "66.7" becomes 66. A non-numeric value throws
                    // NumberFormatException.
                    progressDonut.setProgress((int) Double.parseDouble(loanDetail.getProgress()));
                    break;
                default:
                    billListLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    // Shows repaid over total periods, then the status text; for example 3 of 12
                    // gives "(3/12) " followed by the text for that status.
                    viewHelper.setText(R.id.tvPeriod, "(" + loanDetail.getRefundedMonths() + "/" + loanDetail.getTotalRefundMonths()
                            + ") " + WealthStatusHelper.getInstance().getStatusText(loanDetail.getStatus()));
                    // The adapter is built once around the list of the first detail. Later loads
                    // hand it the new detail's list and notify it.
                    if (adapter == null) {
                        adapter = new LoanBillAdapter(this, loanDetail.getList(), loanDetail.getType());
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setRecords(loanDetail.getList());
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

            // The first matching test wins. Prepayment needs both the prepayment flag and status
            // 3. Ending issuing needs status 2 with type 6 or 7. Statuses 4, 6 and 7 hide the
            // button and reset actionType to 0. Any other status hides the button but leaves
            // actionType as it was.
            if (loanDetail.isIsPrepayment() && (loanDetail.getStatus() == 3)) {
                stopBidButton.setText("提前还款");
                actionType = 1;
                stopBidButton.setVisibility(View.VISIBLE);
            } else if (loanDetail.getStatus() == 2
                    && (loanDetail.getType() == 7 || loanDetail.getType() == 6)) {
                stopBidButton.setText("结束发标");
                actionType = 2;
                stopBidButton.setVisibility(View.VISIBLE);
            } else if (loanDetail.getStatus() == 4
                    || loanDetail.getStatus() == 6 || loanDetail.getStatus() == 7) {
                stopBidButton.setVisibility(View.GONE);
                actionType = 0;
            } else {
                stopBidButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshData() {
        // These inherited fields name this page and its request key for BaseActivity.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyBorrowingDetails";
    }

    /**
     * 初始化学交易密码输入框
     */
    private void showPayPasswordDialog() {
        // The popup is built lazily with this activity as its click listener, so its buttons
        // (btnSubmit, btnConfirmPay, btnCancel, btnTopUp) arrive in onClick. It is reused until a
        // 113 result discards it.
        if (payPasswordDialog == null) {
            payPasswordDialog = new InputPopupWindow(this, R.layout.view_input_pay_pwd, this, new MyLoanDetailAllPayViewBinder(this));
        }
        if (payPasswordDialog != null) {
            payPasswordDialog.showAtLocation((View) findViewById(R.id.layLMain), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onRequestState(int action, int result) {

    }

    @Override
    protected void onResult(int action, int result, ResultInfo object) {
        // After ending issuing succeeds, the popup is dismissed and dropped so the next one is
        // built fresh. Then the detail is reloaded so the new status changes the button.
        if (113 == action) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (payPasswordDialog != null) {
                payPasswordDialog.dismiss();
                payPasswordDialog = null;
            }
            MessageUtils.showSnackbar("已结束发标");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Unlike the first load in onCreate, which passes 1, reloads pass 0 as the last
            // argument.
            loanRequester.getMyLoanDetail(107, "加载中……", projectId, 0);
        } else if (141 == action) {

        } else if (107 == action) {
            // The cast assumes a 107 result always carries a MyLoanDetail. Title, principal and
            // projectId are copied into prepaymentInfo, which is then prePaymentList's one entry.
            loanDetail = (MyLoanDetail) object.getResultObj();
            prepaymentInfo.setTitle(loanDetail.getTitle());
            prepaymentInfo.setPrincipalAmount(loanDetail.getPrincipalAmount());
            prepaymentInfo.setProjectId(loanDetail.getProjectId());
            prePaymentList.clear();
            prePaymentList.add(prepaymentInfo);
            // Refreshes every view and recomputes actionType from the new status.
            showLoanDetail();
        }
    }

    @Override
    protected void onError(int action, ResultErrorInfo object) {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the prepayment screen; a RESULT_OK return
        // reloads the detail.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loanRequester.getMyLoanDetail(107, "加载中……", projectId, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from this screen, its header and the trade-password popup, which all
        // share this listener.
        switch (v.getId()) {
            case R.id.btnSubmit:
                showPayPasswordDialog();
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopUp: // 充值
                startActivity(new Intent(MyLoanDetailAllActivity.this, MyTopUpActivity.class).putExtra("type", 99));
                break;
            case R.id.btnConfirmPay: // 提交支付
                // Checks run in order: an empty password, then PhoneValidator's format test. Only
                // when actionType is 2 is a request sent: endIssuing with id 113, whose result
                // comes back through onResult.
                String password = passwordInput.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    MessageUtils.showSnackbar("请输入交易密码");
                    break;
                }
                if (!PhoneValidator.isValidPassword(password)) {
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                    break;
                }
                if (actionType == 2) {
                    loanRequester.endIssuing(113, "提交中…", projectId, password);
                    break;
                }
                break;
            case R.id.btnCancel:
                // Dismisses without dropping the instance, so showPayPasswordDialog reuses it next
                // time.
                payPasswordDialog.dismiss();
                break;
            case R.id.tvDetail:
                if (loanDetail != null) {
                    // The details screen gets the project id plus the loan's type and subtype.
                    Intent intent = new Intent(getApplicationContext(), InvestObjectDetailsActivity.class);
                    intent.putExtra("id", projectId);
                    intent.putExtra("type", loanDetail.getType());
                    intent.putExtra("subType", loanDetail.getSubTypeId());
                    startActivity(intent);
                }
                break;
            case R.id.btnStopBid:
                if (actionType == 1 && prepaymentInfo != null) {
                    double principal = 0d;
                    // An empty principal becomes 0; for example "1500.00" is sent as 1500.0 in
                    // "arg3". A non-numeric string throws NumberFormatException.
                    if (TextUtils.isEmpty(prepaymentInfo.getPrincipalAmount())) {
                        principal = 0d;
                    } else {
                        principal = Double.parseDouble(prepaymentInfo.getPrincipalAmount());
                    }

                    // Started for result with code 101 so that onActivityResult can reload after a
                    // successful prepayment.
                    startActivityForResult(new Intent(this, MyLoanPrepaymentActivity.class).putExtra("arg1", (Serializable) prePaymentList)
                                    .putExtra("arg3", principal),
                            101);
                } else if (actionType == 2) {
                    showPayPasswordDialog();
                } else {
                    if (loanDetail != null) {
                        // For actionType 0 the button shows the server's prepayment tip text in a
                        // single-button dialog.
                        DialogUtil.showSimpleDialog(this, "" + loanDetail.getPrepaymentTipsMessage(), "好的", null);
                    }
                }

                break;
            case R.id.iv_tips_icon:
                if (loanDetail != null) {
                    DialogUtil.showSimpleDialog(this, "" + loanDetail.getPrepaymentTipsMessage(), "好的", null);
                }
                break;
            case R.id.tvStopBid:
                startActivity(new Intent(MyLoanDetailAllActivity.this, MyLoanContactListActivity.class).putExtra("arg1",
                        projectId));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, which looks up views in it.
        setContentView(R.layout.my_loan_details_base);
        setCustomTitle(initViews());
        setRequestId(107);
        // The project id from the list screen is used for every detail request and end-issuing
        // request.
        projectId = getIntent().getStringExtra("ProjectId");
        setRequestParams(getIntent().getIntExtra("projectType", 0), 0);
        // Built with mainHandler; its replies reach onRequestState, onResult and onError through
        // BaseActivity.
        loanRequester = new UserApi(this, mainHandler);
        loanRequester.getMyLoanDetail(107, "加载中……", projectId, 1);
        // Registered so that onEvent receives PrepaymentEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.finishAllListed();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called by EventBus with a PrepaymentEvent. Only a message equal to "true" reloads the
     * detail.
     */
    public void onEvent(PrepaymentEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getMsg().equals("true")) {
                loanRequester.getMyLoanDetail(107, "加载中……", projectId, 0);
            }
        }
    }
}
