/*
 * Shows one plan across two vertical pages and takes the user from loading it to joining it.
 * onCreate builds the pages and sends request 107. Its answer fills plan and both pages, sets the
 * join button, and, while the plan has not opened, starts a once-a-second Timer whose ticks arrive
 * as case 1 and count residualSeconds down to zero. The buy page asks for the balance through
 * requestInvestAmount (request 109). onClick runs a chain of checks, and doInvest then sends
 * request 133 with the button disabled. Each way request 133 can end enables the button again.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestPayResultBean;
import com.raldefen.bean.PurchaseParameter;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlan;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.InvestWeDetailTabsView;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.ui.view.WePlanDetailsView;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.ResizeLayout;
import com.raldefen.view.TransactionPasswordDialog;
import com.raldefen.view.verticalpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * We计划详情：上页购买（WePlanDetailsView），下页详情/加入记录/常见问题（InvestWeDetailTabsView）。
 * Requests: 107 plan (weplan_productdetail), 109 balance, 133 join (WePlan_Submit); message 1 is
 * the opening countdown's tick.
 */
@Deprecated
public class InvestWeProjectDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent extra "id" and sent with each request. It must be set before initViews,
     * because the tabs view is built with it.
     */
    private String productId;
    private ProjectRequests request;
    /**
     * Null until request 107 answers, so onClick ignores taps until then. A statusId of 1 allows
     * joining. A statusId of 0 with time left starts the countdown. A statusId of 2, like isFull,
     * shows the full label.
     */
    WePlan plan;
    /**
     * Null until request 109 answers. onReloadData clears it so that the balance of a previous
     * load is not shown as current.
     */
    PurchaseParameter purchaseParameter;
    WePlanDetailsView investView;
    InvestWeDetailTabsView recordView;
    LoginRegisterView loginView;
    ViewHolder viewHelper;
    List<View> pages;
    /**
     * Takes the countdown ticks from WeProjectRefreshTask.
     */
    Handler handler;
    boolean finishing = false;
    private Button investButton;
    private VerticalViewPager viewPager;
    private TransactionPasswordDialog payPasswordDialog;
    /**
     * At most one timer runs. stopCountdown cancels the old one before request 107 schedules a new
     * one.
     */
    private Timer countdownTimer;
    /**
     * Seconds left until the plan opens, taken from plan.getResidualTime() with the fraction
     * dropped (90.7 becomes 90).
     */
    private long residualSeconds;
    /**
     * The last buy amount as text. The password dialog shows it, and null or "" is shown as 0.
     */
    private String investAmountText;

    @Override
    protected void onRequestState(int id, int state) {
        // Whatever state the join request reports, the button is enabled again, so the disable in
        // doInvest cannot leave it stuck.
        if (id == 133) {
            investButton.setEnabled(true);
        }
    }

    @Override
    protected void onResult(int id, int state, ResultInfo info) {
        switch (id) {
            // Countdown tick. The label shows the count before it is decremented. With
            // residualSeconds 2, the ticks show 2, then 1. The next tick sees 0, stops the timer,
            // restores the join label and sets statusId 1, so onClick lets joins through.
            case 1:
                if (residualSeconds <= 0) {
                    stopCountdown();
                    investButton.setText("马上加入");
                    plan.setStatusId(1);
                } else {
                    investButton.setText("离开放还有: " + DateFormatUtils.formatDuration((double) residualSeconds));
                    residualSeconds--;
                }
                break;
            // refreshButton runs before the countdown starts. Because the first tick comes with
            // delay 0, the countdown label replaces the plain join label at once. stopCountdown
            // comes before the new Timer because a reload would otherwise leave two timers
            // decrementing the same counter, and it would run twice as fast.
            case 107:
                if (info != null && info.getResultObj() != null) {
                    plan = (WePlan) info.getResultObj();
                    investView.setWePlan(plan);
                    recordView.searchProblems(plan.getCommonProblemsUrl());
                    refreshButton();
                    if (plan.getStatusId() == 0 && plan.getResidualTime() > 0) {
                        residualSeconds = (long) plan.getResidualTime();
                        stopCountdown();
                        countdownTimer = new Timer();
                        countdownTimer.schedule(new WeProjectRefreshTask(this), 0, 1000);
                    }
                }
                break;
            case 109:
                purchaseParameter = info == null ? null : (PurchaseParameter) info.getResultObj();
                if (purchaseParameter != null) {
                    // An empty account amount counts as "0". Any other text goes straight to
                    // Double.parseDouble, so it must be a number.
                    investView.setAvailableMoney(Double.parseDouble(TextUtils.isEmpty(purchaseParameter.getAccountAmount())
                            ? "0" : purchaseParameter.getAccountAmount()));
                }
                break;
            case 133:
                // The dialog closes whether or not a result object came back. Only with one does
                // the app's refresh flag get set and the result screen open with the bean as
                // "arg1" and 100 as "arg2". finish() then removes this screen from the back stack.
                investButton.setEnabled(true);
                if (payPasswordDialog != null) {
                    payPasswordDialog.dismiss();
                }
                if (info != null && info.getResultObj() != null) {
                    MyApplication.setNeedRefresh(true);
                    Intent intent = new Intent(MyApplication.getInstance(), InvestPayResultActivity.class);
                    intent.putExtra("arg1", (InvestPayResultBean) info.getResultObj());
                    intent.putExtra("arg2", 100);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {
        if (id == 133) {
            investButton.setEnabled(true);
            // A wrong password keeps the dialog open for another try.
            if (payPasswordDialog != null) {
                // The check matches the server's message text. A null message, or any other
                // failure, closes the dialog instead of clearing its input.
                if (error.getErrorMsg() != null && error.getErrorMsg().contains("交易密码错误")) {
                    payPasswordDialog.clearInput();
                } else {
                    payPasswordDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
        // Only the plan request is sent again. The balance comes back through requestInvestAmount,
        // and purchaseParameter stays null until then.
        purchaseParameter = null;
        request.getProductDetail(107, getString(R.string.tips_load_data), productId);
    }

    @Override
    public void refreshData() {
        // Only sets pageName and requestKey inherited from BaseActivity; it sends no request.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppWePlanDetails";
    }

    @Override
    public void setTitleText(String title) {
        super.setTitleText(title);
    }

    /**
     * The balance the buy panel compares with; null until request 109 answered.
     */
    public PurchaseParameter getPurchaseParameter() {
        return purchaseParameter;
    }

    public void requestInvestAmount(String loadingText) {
        request.getFundAndRedPacketList(109, loadingText, productId);
    }

    public void onBuyAmountChanged(double buyAmount, int buyNum) {
        // The amount is stored even when the label is left alone. The label changes only while the
        // plan is open and not full, so it never overwrites the countdown or full labels. Two
        // shares worth 1000.0 show "马上加入 ￥" plus MoneyFormatter's form of 1000.0, and zero shares
        // show the plain label.
        investAmountText = String.valueOf(buyAmount);
        if (plan != null && plan.getStatusId() == 1 && !plan.isFull()) {
            investButton.setText(buyNum > 0 ? "马上加入 ￥" + MoneyFormatter.format(buyAmount) : "马上加入");
        }
    }

    /**
     * The join button shows on the buy page only.
     */
    void setFirstPageShown(boolean shown) {
        // With no user, refreshButton keeps the button hidden, so page changes must not show it.
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            investButton.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    void doInvest(String password) {
        // Disabling first blocks a second tap until request 133 reports back. The share count and
        // investment type are read from the buy page at the moment of the call.
        investButton.setEnabled(false);
        request.submitWePlan(133, "加入中...", productId, password, investView.getBuyNum(), investView.getInvestmentType());
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: a tap on the join button of an open, non-full plan; then
        // login; the agreement box; a return to the buy page; the balance; the share count; and
        // last the password.
        if (v.getId() != R.id.btnInvest || plan == null || plan.isFull() || plan.getStatusId() != 1) {
            return;
        }
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            startActivity(new Intent(this, IndexLoginActivity.class));
            return;
        }
        if (!investView.isServiceChecked()) {
            MessageUtils.showSnackbar("请您先阅读并同意" + (plan.getContractName() == null ? "协议" : plan.getContractName()) + "！");
            return;
        }
        if (viewPager.getCurrentItem() != 0) {
            // On the details page, the pager goes back to page 0 and resets its scroll before the
            // balance and count checks below.
            viewPager.setCurrentItem(0);
            investView.resetScroll();
        }
        if (investView.checkBalanceShortage()) {
            return;
        }
        if (investView.getBuyNum() <= 0) {
            MessageUtils.showSnackbar("请输入认购份数");
            return;
        }
        // With "payPswSwitch" off the join goes out with an empty password.
        if (!PreferenceHelper.getInstance().getBooleanOrFalse("payPswSwitch")) {
            doInvest("");
        } else if (!isFinishing()) {
            payPasswordDialog = new TransactionPasswordDialog(this, new WeProjectTextCallback(this));
            payPasswordDialog.showAmount(TextUtils.isEmpty(investAmountText) ? 0.0 : Double.parseDouble(investAmountText));
        }
    }

    /**
     * Sets the bottom bar for the current login state. With no user, it adds a single
     * LoginRegisterView to layLBtn (only while loginView is null), hides the join button and
     * returns. With a user, it shows the button, then chooses the full or join label and the
     * matching triangle image.
     */
    private void refreshButton() {
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            if (loginView == null) {
                loginView = new LoginRegisterView(this);
                ((LinearLayout) findViewById(R.id.layLBtn)).addView(loginView);
            }
            investButton.setVisibility(View.GONE);
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
            return;
        }
        // A non-null loginView means the last pass saw no user and there is one now. The login row
        // is hidden and dropped, and the data reloads once for the new user.
        if (loginView != null) {
            loginView.setVisibility(View.GONE);
            loginView = null;
            onReloadData();
        }
        investButton.setVisibility(View.VISIBLE);
        if (plan != null && (plan.isFull() || plan.getStatusId() == 2)) {
            investButton.setText("计划已满额");
            investButton.setEnabled(false);
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
        } else {
            investButton.setText("马上加入");
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
        }
    }

    private void stopCountdown() {
        // Nulling the field makes any later call do nothing, so this can be called any number of
        // times.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void initViews() {
        // The views go into pages in pager order: the buy view at 0 and the tabs view at 1.
        // getCurrentItem() != 0 in onClick relies on that order. The buy view gets this activity
        // before it is added, so it can call back, for example through onBuyAmountChanged.
        ResizeLayout mainLayout = (ResizeLayout) findViewById(R.id.layReMain);
        viewHelper = new ViewHolder(mainLayout, this);
        investButton = viewHelper.setButtonTextAndBindClick(R.id.btnInvest, "马上加入");
        pages = new ArrayList<>();
        investView = new WePlanDetailsView(this);
        investView.setInvestWeProjectDetailsActivity(this);
        pages.add(investView);
        recordView = new InvestWeDetailTabsView(this, getSupportFragmentManager(), productId);
        pages.add(recordView);
        viewPager = (VerticalViewPager) viewHelper.findView(R.id.verticalViewPager);
        viewPager.setPageMarginDrawable(new ColorDrawable(0xfff5f5f5));
        viewPager.setAdapter(new WeProjectPagerAdapter(this));
        viewPager.setOnPageChangeListener(new WeProjectPageListener(this));
        viewPager.setCurrentItem(0);
        // Created once, outside the anonymous callback, which only forwards each resize to it.
        final WeProjectResizeListener resizeListener = new WeProjectResizeListener(this);
        // The keyboard opening shrinks the layout: the new height is the top and the old one the
        // bottom, so a drop of more than 100 px shows the rate row.
        mainLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                resizeListener.onResize(w, h, oldw, oldh);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views. handler takes the
        // base class's mainHandler, the same one the requests answer on.
        setContentView(R.layout.activity_invest_we_project_details);
        setTitleText("We计划");
        setRequestId(107);
        handler = mainHandler;
        request = new ProjectRequests(this, mainHandler);
        productId = getIntent().getStringExtra("id");
        initViews();
        request.getProductDetail(107, getString(R.string.tips_load_data), productId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button is refreshed on each resume, so a login made on another screen shows here
        // when the user returns.
        refreshButton();
        // Back from a top-up the balance is asked again.
        if (investView.isTopUpStarted()) {
            onReloadData();
        }
    }

    @Override
    protected void onDestroy() {
        finishing = true;
        // Cancelling the timer stops ticks from arriving after the screen is gone.
        stopCountdown();
        super.onDestroy();
    }
}
