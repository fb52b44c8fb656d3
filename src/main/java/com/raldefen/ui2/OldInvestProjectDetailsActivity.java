/*
 * Shows one project's details on a two-page vertical pager and runs the purchase flow for it.
 * onCreate reads the id and type extras and asks for the detail as request 107. onResult then
 * dispatches each response by request id: 107 stores the detail and may hide the invest bar, 109
 * loads the balance and red packets and opens the purchase popup, 133 handles a submitted order,
 * and 168 and 161 drive repeated checks on a queued order. The share count in buyCount is set from
 * the popup's input, its +/- buttons and initStatus, and feeds both the interest and the payment
 * displays. The investing flag is set when an order is submitted and cleared when it finishes,
 * fails or polling gives up; while it is set, leaving the page asks for confirmation.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.OldProjectDetail;
import com.raldefen.bean.ProjectDetailOhter;
import com.raldefen.bean.PurchaseParameter;
import com.raldefen.bean.PurchaseQueueResult;
import com.raldefen.bean.QueueParam;
import com.raldefen.bean.RedPacket;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.ui.view.PrivateProjectDetailsView;
import com.raldefen.ui.view.WebViewContainer;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;
import com.raldefen.view.ProgressDialog;
import com.raldefen.view.TransactionPasswordDialog;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 旧版散标投资项目详情页面
 */
public class OldInvestProjectDetailsActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Purchase-popup widgets; they stay null until showInvestPopup has built the popup for the
     * first time.
     */
    CheckBox agreeCheck;
    TextView payAmountView;
    TextView expectedInterestView;

    EditText countInput;

    ImageButton addButton;
    ImageButton minusButton;

    private InputPopupWindow investPopup;

    /**
     * 账户可用余额
     */
    String availableAmount;
    /**
     * 单位金额
     */
    String unitAmount;

    /**
     * Number of shares the user wants. The text watcher, the +/- buttons and initStatus all write
     * it, and submitInvest sends it to the server.
     */
    int buyCount;

    Button investButton;
    private Button investButtonSecondary;

    /**
     * Pager pages. initViews fills this list only when projectType is 18.
     */
    List<View> pages;
    PrivateProjectDetailsView projectInfoPage;
    WebViewContainer progressPage;
    private LoginRegisterView loginHintView;

    /**
     * Password dialog. It is dismissed when an order result arrives, on resume, and on errors
     * other than a wrong password.
     */
    private TransactionPasswordDialog amountDialog;


    private List<RedPacket> redPackets;
    private PurchaseParameter purchaseParameter;

    /**
     * Queue delays, sorted in handleInvestResult. scheduleQueueCheck reads them by queueCounter.
     */
    private List<QueueParam> queueParams;

    private ProgressDialog loadingDialog;

    protected ProjectRequests apiRequester;

    /**
     * Order amount cut to an int. It is used only for the analytics event.
     */
    private int bidAmount;

    ProjectDetailOhter projectDetailOther;

    /**
     * 项目ID
     */
    protected String projectId;

    /**
     * 项目类型
     */
    protected int projectType;

    /**
     * 项目子类型
     */
    protected int subType;

    private int profitTypeId;

    protected OldProjectDetail oldProjectDetail;

    protected TextView redPacketArrow;

    protected ListView redPacketList;

    protected EditText passwordInput;

    protected View redPacketLayout;

    /**
     * Becomes RESULT_OK after a successful purchase and is handed to setResult when the title
     * bar's back button is used.
     */
    protected int resultCode = RESULT_CANCELED;

    protected int totalShares;

    /**
     * Upper limit for a typed count. It is the smaller of the server's expected shares and the
     * number of shares the balance affords.
     */
    protected int maxBuyShares;

    protected int maxBuyCount;

    protected int rewardType;

    /**
     * Principal minus any allowed red-packet deduction. It is shown in the password dialog and
     * passed to the result screen.
     */
    private double investAmount;

    /**
     * 是否显示"立即投资"按钮，默认为true
     */
    private boolean showLayBtn = true;
    /**
     * Cleared once the progress page has been shown. refreshParameters checks it.
     */
    private boolean shouldRefresh = true;

    /**
     * Limit on queue polls. It starts at 10 and handleInvestResult lowers it to the number of
     * queue delays when there are fewer.
     */
    private int queueMaxCount = 10;
    private String subscribeId;
    private String redPacketAmount;
    private String couponId;
    boolean newUser;
    /**
     * Polls scheduled so far. It is also the index of the next delay in queueParams.
     */
    private int queueCounter = 0;
    private boolean investing = false;



    /**
     * First child of the content frame, which is the root of the layout set in onCreate. It is
     * animated and re-tinted behind the purchase popup.
     */
    View getContentView(Activity activity)
    {
        ViewGroup v = (ViewGroup) activity.findViewById(android.R.id.content);
        return v.getChildAt(0);
    }

    /**
     * 获取用户资金和红包
     */
    private void handlePurchaseInfo(ResultInfo result)
    {
        purchaseParameter = result.getResultObj() == null ? null : (PurchaseParameter) result.getResultObj();
        // An empty balance counts as "0", so the Float parsing below does not fail on it.
        availableAmount = TextUtils.isEmpty(purchaseParameter.getAccountAmount()) ? "0" : purchaseParameter
            .getAccountAmount();

        newUser = false;
        newUser = purchaseParameter.isNewUser();

        redPackets = purchaseParameter.getList();

        if (oldProjectDetail != null)
        {
            oldProjectDetail.setAccountAmount(availableAmount);
            oldProjectDetail.setListRedPacket(redPackets);

            // Affordable share count, rounded down. For example, balance 2550 and unit 100 gives
            // 25.5, which becomes 25.
            maxBuyCount = Integer.valueOf((int) (Float.valueOf(availableAmount) / Float.valueOf(unitAmount)));
            maxBuyShares = purchaseParameter.getExpectedBuyShares();
            // Takes the smaller limit. For example, 30 expected shares against 25 affordable
            // shares leaves 25.
            maxBuyShares = maxBuyShares < maxBuyCount ? maxBuyShares : maxBuyCount;
        }
        // The popup opens only after the balance and red packets are stored, because its initView
        // reads them.
        showInvestPopup();

    }

    /**
     * Handles the order response (request 133). When the response carries subscribe type 1 and an
     * id, the order counts as queued. A queued order that was accepted starts polling, or shows
     * the busy dialog if there are no delays to use; a queued order that was not accepted goes
     * straight to the busy dialog. An order without queueing either opens the result screen or the
     * failure screen.
     */
    private void handleInvestResult(ResultInfo result) {
        if (amountDialog != null) {
            amountDialog.dismiss();
        }

        boolean needQueue = false;
        if (purchaseParameter != null && result.getSubscribeType() == 1
                && !TextUtils.isEmpty(result.getSubscribeId())) {
            needQueue = true;
            queueParams = purchaseParameter.getListQueueParamRequest();
            if (queueParams != null && queueParams.size() > 0) {
                Collections.sort(queueParams);
                // Caps the number of polls at the size of the delay list. For example, 4 delays
                // against a cap of 10 gives 4, and 15 delays gives 10.
                queueMaxCount = queueParams.size() > queueMaxCount ? queueMaxCount : queueParams.size();
            }
        }

        if (result.getReturnCode() == 1) {
            subscribeId = result.getSubscribeId();
            if (needQueue) {
                if (queueMaxCount > 0) {
                    // Starts the first poll. handleQueueResult schedules each later one.
                    scheduleQueueCheck();
                } else {
                    showQueueBusyDialog();
                }
            } else {
                goToInvestResult(result);
            }
        } else {
            if (needQueue) {
                showQueueBusyDialog();
            } else {
                investing = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The logged amount is shares times unit. For example, 3 × 100 logs "300.0".
                TrackingLogger.logSubscribeFailed(this.pageName, projectId,
                        String.valueOf(buyCount * Double.parseDouble(oldProjectDetail.getUnitAmount())),
                        result.getReturnCode());

                Intent intent = new Intent(getApplicationContext(), InvestResultInfoActivity.class);
                intent.putExtra("arg1", false);
                startActivity(intent);
            }
        }
        // The buttons are re-enabled on every outcome, so after a failure the user can submit
        // again.
        investButton.setEnabled(true);
        if (investButtonSecondary != null) {
            investButtonSecondary.setEnabled(true);
        }
    }

    /**
     * Handles a queue-status response (request 161). A missing, failed or still-pending response
     * schedules another poll until queueCounter reaches queueMaxCount, and then shows the busy
     * dialog. Status 1 goes to the success screen.
     */
    private void handleQueueResult(ResultInfo result) {
        if (result == null || result.getReturnCode() != 1 || result.getResultObj() == null) {
            if (queueCounter == queueMaxCount) {
                showQueueBusyDialog();
            } else {
                scheduleQueueCheck();
            }
        } else {
            PurchaseQueueResult r = (PurchaseQueueResult) result.getResultObj();
            if (r.getStatus() == 1) {
                goToInvestResult(result);
            } else {
                if (queueCounter == queueMaxCount) {
                    showQueueBusyDialog();
                } else {
                    scheduleQueueCheck();
                }
            }
        }
    }

    /**
     * Disables both invest buttons to stop a second submit while the order is in flight, then
     * sends request 133. handleInvestResult, onRequestState or onError turn the buttons back on.
     */
    void submitInvest(String password) {
        investButton.setEnabled(false);
        if (investButtonSecondary != null) {
            investButtonSecondary.setEnabled(false);
        }

        TrackingLogger.logSubscribeClick(this.pageName, projectId);

        investPopup.dismiss();
        if (oldProjectDetail != null) {
            // Truncated to an int. For example, 3 × 100.5 = 301.5 is recorded as 301.
            bidAmount = (int) (buyCount * Double.parseDouble(oldProjectDetail.getUnitAmount()));

            HashMap<String, String> getMap = new HashMap<String, String>();
            //还款期限
            MobclickAgent.onEventValue(OldInvestProjectDetailsActivity.this, "BidDeadline", getMap,
                    oldProjectDetail.getDeadline());
            //收益率
            MobclickAgent.onEventValue(OldInvestProjectDetailsActivity.this, "BidRate", getMap, !TextUtils.isEmpty(oldProjectDetail.getYearRate()) ? Double.valueOf(oldProjectDetail.getYearRate())
                    .intValue() : 0);
            //投资金额
            MobclickAgent.onEventValue(OldInvestProjectDetailsActivity.this, "BidAmount", getMap, bidAmount);
        }

        investing = true;
        loadingDialog = ProgressDialog.showWithTitle(this, "投资中，请稍候...", "成功后可在“我的投资”中查看记录");
        // Sends the coupon chosen in showInvestPopup, or "" if none was auto-selected.
        apiRequester.submitTender(133, "", projectId, password, buyCount, couponId);
    }

    /**
     * Shows or hides the red-packet list. The arrow points up when the list is hidden and down
     * when it is shown. Nothing happens until the popup has set redPacketArrow.
     */
    void setRedPacketVisible(int visibility)
    {
        if (redPacketArrow != null)
        {
            if (visibility == View.GONE)
            {
                redPacketArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.verify2_arrow_up, 0);
            }
            else
            {
                redPacketArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.verify2_arrow_down, 0);
            }
            redPacketList.setVisibility(visibility);
            redPacketLayout.setVisibility(visibility);
        }
    }

    /**
     * Success path. It clears the waiting state and reloads the detail (request 107).
     * updateInvestBar still reads the detail loaded before the purchase until that reload returns.
     */
    private void goToInvestResult(ResultInfo result) {
        investing = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        resultCode = RESULT_OK;
        onReloadData();
        updateInvestBar();

        // 标记资金账户信息需要刷新
        MyApplication.setNeedRefresh(true);

        Intent intent = new Intent(getApplicationContext(), InvestResultInfoActivity.class);
        intent.putExtra("arg1", true);
        intent.putExtra("arg2", MoneyFormatter.format(investAmount));
        intent.putExtra("type", projectType);
        // Uses the same subType-or-profitTypeId choice as onCreate.
        if (subType > 0) {
            intent.putExtra("subType", subType);
        } else {
            intent.putExtra("subType", profitTypeId);
        }
        intent.putExtra("InvestId", result.getSubscribeId());
        intent.putExtra("id", projectId);
        startActivity(intent);
    }

    /**
     * Re-enables the invest buttons and dismisses the loading dialog. Only the order request (133)
     * and the queue request (161) clear investing.
     */
    private void resetInvestButtons(int requestId) {
        if (investButton != null) {
            investButton.setEnabled(true);
        }
        if (investButtonSecondary != null) {
            investButtonSecondary.setEnabled(true);
        }


        if (requestId == 133 || requestId == 161) {
            investing = false;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 绑定控件事件
     */
    private void initViews()
    {
        // btnInvest starts the purchase flow through onClick.
        findViewById(R.id.btnInvest).setOnClickListener(this);

        pages = new ArrayList<>();

        // Only project type 18 gets pages. onCreate finishes the activity for every other type.
        if (projectType == 18)
        {
            projectInfoPage = new PrivateProjectDetailsView(this);
            pages.add(projectInfoPage);

            progressPage = new WebViewContainer(this);
            progressPage.setProjectId(projectId);
            pages.add(progressPage);
            VerticalViewPager pager = (VerticalViewPager) findViewById(R.id.verticalViewPager);
            pager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(pageChangeListener);
            pager.setCurrentItem(0);
        }
    }

    private void showPasswordDialog() {
        // Skips showing the dialog while the activity is finishing, because a window cannot be
        // attached to a closing activity.
        if (!isFinishing()) {
            amountDialog = new TransactionPasswordDialog(this, new TransactionPasswordDialog.PasswordConfirmListener() {
                @Override
                public void onSubmit(String password) {
                    submitInvest(password);
                }
            });

            // investAmount is turned into a float through its string form.
            amountDialog.showAmount(Float.valueOf(String.valueOf(investAmount)));
        }
    }

    /**
     * While the invest bar is allowed, it adds a login prompt once for a logged-out user and hides
     * or shows that prompt as the login state changes on each resume. Otherwise it hides the whole
     * bar.
     */
    private void updateLoginHint()
    {
        if (showLayBtn)
        {
            if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && loginHintView == null)
            {
                loginHintView = new LoginRegisterView(this);
                ((RelativeLayout) findViewById(R.id.layBtn)).addView(loginHintView);
            }
            else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()) && loginHintView != null)
            {
                // 已登录则隐藏登录提示
                loginHintView.setVisibility(View.GONE);
            }
            else if (loginHintView != null)
            {
                loginHintView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // 隐藏底端的"立即投资"
            findViewById(R.id.layBtn).setVisibility(View.GONE);
        }
    }

    /**
     * 显示投资popup
     */
    private void showInvestPopup()
    {
        // Builds a new popup on every call, so its fields are rebound each time. It needs the
        // detail from request 107 and the balance from request 109.
        if (oldProjectDetail == null) {
            return;
        }

        if (!isFinishing())
        {
            // Resets the coupon on every open, so the auto-select loop below always runs on a
            // fresh choice.
            redPacketAmount = "0";
            couponId = "";

            investPopup = new InputPopupWindow(this, R.layout.invest_project_details_base_popup, this,
                new InputPopupWindow.Initializer()
                {

                    @Override
                    protected void initView(View container)
                    {
                        redPacketLayout = container.findViewById(R.id.layRedpacket);

                        agreeCheck = (CheckBox) container.findViewById(R.id.ckCheck);
                        TextView agreement = (TextView) container.findViewById(R.id.tvAgreement);
                        redPacketArrow = (TextView) container.findViewById(R.id.tvDownArrow);
                        redPacketList = (ListView) container.findViewById(R.id.listRedpacket);
                        TextView account = ((TextView) container.findViewById(R.id.tvAccount));
                        investButton = (Button) container
                            .findViewById(R.id.btnInvestmentImmediately);

                        // 投资协议

                        agreement.setText(Html.fromHtml("<u>" + oldProjectDetail.getContractName() + "</u>"));

                        redPacketLayout.setOnClickListener(OldInvestProjectDetailsActivity.this);
                        agreeCheck.setOnClickListener(OldInvestProjectDetailsActivity.this);
                        agreement.setOnClickListener(OldInvestProjectDetailsActivity.this);
                        investButton.setOnClickListener(OldInvestProjectDetailsActivity.this);

                        payAmountView = (TextView) container.findViewById(R.id.tvPayAmount);
                        expectedInterestView = (TextView) container.findViewById(R.id.tvExpectedInterest);

                        countInput = (EditText) container.findViewById(R.id.etInputCountCet);
                        addButton = (ImageButton) container.findViewById(R.id.btnAdd);
                        addButton.setOnClickListener(OldInvestProjectDetailsActivity.this);

                        minusButton = (ImageButton) container.findViewById(R.id.btnMinus);
                        minusButton.setOnClickListener(OldInvestProjectDetailsActivity.this);

                        unitAmount = oldProjectDetail.getUnitAmount();
                        countInput.setOnFocusChangeListener(focusListener);
                        countInput.addTextChangedListener(textWatcher);

                        // loaded ends up true whenever any red packet exists, even when none is
                        // auto-selected. The arrow is then shown and the row can be clicked.
                        boolean loaded = false;

                        if (redPackets != null && !redPackets.isEmpty())
                        {
                            if (redPacketAmount.equals("0"))
                            {
                                // Takes the first packet marked for auto-selection. Its id becomes
                                // couponId for submitInvest.
                                for (RedPacket packet : redPackets)
                                {
                                    if (packet.isAutoSelect())
                                    {
                                        // 获取第一个自动选择的红包
                                        loaded = true;
                                        redPacketAmount = packet.getAmount();
                                        couponId = packet.getCouponId();
                                        break;
                                    }
                                }
                            }
                            loaded = true;
                        }

                        if (loaded)
                        {
                            redPacketList.setVisibility(View.GONE);
                            redPacketArrow.setVisibility(View.VISIBLE);
                            redPacketLayout.setClickable(true);
                        }
                        else
                        {
                            redPacketList.setVisibility(View.GONE);
                            redPacketArrow.setVisibility(View.INVISIBLE);
                            redPacketLayout.setClickable(false);
                        }

                        account.setText(MoneyFormatter.format(Double.valueOf(availableAmount)));

                    }

                    // Starts at one share with the agreement checked. Setting the text fires
                    // textWatcher, which fills the interest and payment fields.
                    @Override
                    protected void initStatus()
                    {
                        buyCount = 1;
                        countInput.setText(String.valueOf(1));
                        countInput.setSelection(countInput.getText().toString().length());

                        agreeCheck.setChecked(true);

                        investButton.setEnabled(true);
                        investButton.setBackgroundResource(R.drawable.btn_yellow_selector);

                    }

                });

            // Restores the page background once the popup animation has finished.
            investPopup.setAnimationCallback(new InputPopupWindow.AnimationCallback()
            {

                @Override
                public void handleAnimationEnd()
                {
                    getContentView(OldInvestProjectDetailsActivity.this).setBackgroundResource(R.drawable.bkg);
                }
            });

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.unzoom_in);
            getContentView(this).startAnimation(anim);

            investPopup.showAt(findViewById(R.id.layRMain));
        }
    }

    /**
     * Posts message 168 after the delay at index queueCounter, then moves the counter on. For
     * example, delays 1000, 2000 and 3000 with a limit of 3 allow three polls; once the third
     * comes back unfinished, handleQueueResult sees the counter equal to the limit and shows the
     * busy dialog.
     */
    private void scheduleQueueCheck() {
        if (queueCounter < queueMaxCount) {
            mainHandler.sendEmptyMessageDelayed(168, queueParams.get(queueCounter).getMillisecond());
            queueCounter++;
        }
    }

    /**
     * Ends the wait without a result. It clears investing and tells the user the order may still
     * complete.
     */
    private void showQueueBusyDialog() {
        investing = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        DialogUtil.showSimpleDialog(this,
                "投资仍在进行中，投资成功后可在我的投资中查看记录，投资失败后会有消息通知。感谢您的耐心等候",
                "我知道了", null);
    }

    /**
     * Adds the reward rate and, for type 20 new users, the new-user reward rate to the year rate.
     * It then picks a formula by typeId. Types 15, 24 and 25 use calculateInterestText, which
     * works from its own rate.
     */
    final void updateInterestDisplay() {
        double interestRate = Double.parseDouble(oldProjectDetail.getYearRate());

        if (oldProjectDetail.getRewardRate() > 0) {
            interestRate = interestRate + oldProjectDetail.getRewardRate();
        }
        if (projectType == 20 && oldProjectDetail.getNewRewardRate() > 0) {
            if (newUser) {
                interestRate = interestRate + oldProjectDetail.getNewRewardRate();
            }
        }


        switch (oldProjectDetail.getTypeId()) {
            case 15:
            case 24:
            case 25:
                expectedInterestView.setText(calculateInterestText());
                break;
            case 17:
                // Example: rate 10, 2 shares, deadline 30 and unit 100 gives 10 × 60 / 36000 × 100
                // ≈ 1.67.
                expectedInterestView.setText(MoneyFormatter
                        .format(interestRate * (buyCount * Integer.valueOf(oldProjectDetail.getDeadline())) / 36000
                                * Double.valueOf(unitAmount)));
                break;
            default:
                if (oldProjectDetail.getDeadType() == 1 || oldProjectDetail.getTypeId() == 18) {
                    // Example: rate 12, 1 share, deadline 6 and unit 1000 gives 12 × 6 / 1200 ×
                    // 1000 = 60.
                    expectedInterestView.setText(MoneyFormatter
                            .format(interestRate * (buyCount * Integer.valueOf(oldProjectDetail.getDeadline())) / 1200
                                    * Double.valueOf(unitAmount)));
                } else {
                    expectedInterestView.setText(MoneyFormatter
                            .format(interestRate * (buyCount * Integer.valueOf(oldProjectDetail.getDeadline())) / 36500
                                    * Double.valueOf(unitAmount)));
                }
                break;
        }
    }

    /**
     * 计算复利用预期收益文字
     */
    private String calculateInterestText() {
        // For deadType 2 the deadline is divided by 30 as a float. For example, 90 becomes 3.0,
        // and 45 becomes 1.5, for which the loop below runs once.
        float deadline = oldProjectDetail.getDeadline(); // 期限
        if (oldProjectDetail.getDeadType() == 2) {
            deadline = deadline / 30;
        }

        double yearRate = Double.valueOf(oldProjectDetail.getYearRate());
        if (oldProjectDetail.getRewardRate() > 0) {
            yearRate = yearRate + oldProjectDetail.getRewardRate();
        }
        yearRate = yearRate / 1200; // 转换为月化率

        double interest = 0.0;

        // 等额本息
        if (oldProjectDetail.getRepaymentTypeId() == 5) {
            // Each pass takes the fixed payment P·r·(1+r)^n / ((1+r)^n − 1) and subtracts that
            // month's principal share P·r·(1+r)^(i−1) / ((1+r)^n − 1). The remainders add up to
            // the total interest.
            for (int i = 1; i <= deadline; i++) {
                double principal = buyCount * Double.valueOf(unitAmount) * yearRate
                        * Math.pow(1 + yearRate, i - 1) / (Math.pow(1 + yearRate, deadline) - 1);
                interest += buyCount * Double.valueOf(unitAmount) * (Math.pow(1 + yearRate, deadline) * yearRate)
                        / (Math.pow(1 + yearRate, deadline) - 1) - principal;
            }
        } else {
            // Simple interest: months × principal × monthly rate. For example, 3 × 1000 × 0.01 =
            // 30.
            interest = deadline * (buyCount * Double.valueOf(unitAmount) * yearRate);
        }

        return MoneyFormatter.format(interest);
    }

    /**
     * Pay amount is principal minus the red-packet value. The packet counts only for rewardType 2
     * or 3, and it is capped at 1% of principal. For example, 5 shares × 100 = 500 caps a packet
     * of 8 at 5, so the pay amount is 495.
     */
    final void updateInvestAmount()
    {
        double redPacketValue = 0;

        switch (rewardType)
        {
            case 2:
            case 3:
                // 红包金额不超过实际投资的1%
                if (!TextUtils.isEmpty(redPacketAmount))
                {
                    redPacketValue = Double.valueOf(redPacketAmount);
                }

                double max = buyCount * Double.valueOf(unitAmount) * 0.01;
                if (redPacketValue > max)
                {
                    redPacketValue = max;
                }
                break;
            default:
                break;
        }
        investAmount = buyCount * Double.valueOf(unitAmount) - redPacketValue;

        payAmountView.setText(MoneyFormatter.format(investAmount));
    }

    /**
     * Asks for request 108 only until the progress page has been shown.
     */
    final void refreshParameters()
    {
        if (shouldRefresh)
        {
            this.apiRequester.getProjectImage(108, "", projectId);
        }
    }

    VerticalViewPager.OnPageChangeListener pageChangeListener = new VerticalViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Page 1 loads the progress URL and stops refreshParameters. Page 0 asks for the
            // detail again only if the info page has nothing bound yet.
            if (position == 1)
            {
                shouldRefresh = false;

                if (progressPage != null && oldProjectDetail != null)
                {
                    progressPage.loadUrl(oldProjectDetail.getSMBDetailUrl());
                }
            }
            else
            {
                if (projectInfoPage != null && projectInfoPage.getProject() == null)
                {
                    if (projectType == 18)
                    {
                        apiRequester.getSmbProjectDetail(107, getString(R.string.tips_load_data), projectId);
                    }
                }
            }
        }
    };

    private void showExitConfirm() {
        // Asks for confirmation only while an order is in flight. Confirming ends the activity
        // through confirmListener.
        if (investing) {
            DialogUtil.showConfirmDialog(this, "返回后，投资仍会在后台进行...", "投资成功后可在“我的投资”中查看记录", "继续等待", "立即返回", confirmListener);
        }
    }

    PagerAdapter2 pagerAdapter = new PagerAdapter2()
    {
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Adds the prebuilt page view for that position. isViewFromObject matches on identity.
            View v = pages.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }
    };

    TextWatcher textWatcher = new TextWatcher()
    {

        @Override
        public void afterTextChanged(Editable s)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // A value above maxBuyShares drops its last digit. For example, with a maximum of 25,
            // typing "256" becomes "25". The setText call fires the watcher again with the
            // shortened text.
            if (s.length() > 0)
            {
                if (Integer.valueOf(s.toString()) > maxBuyShares)
                {
                    s = s.subSequence(0, s.length() - 1);
                    countInput.setText(s);
                    buyCount = Integer.valueOf(s.toString());
                    countInput.setSelection(s.length());
                }
                else
                {
                    buyCount = Integer.valueOf(s.toString());
                }
            }
            else
            {
                // Empty input means zero shares, which the invest button rejects.
                buyCount = 0;
            }

            // Every change recomputes both displays, so they always follow buyCount.
            updateInterestDisplay();
            updateInvestAmount();
        }
    };

    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // On focus, an input made only of zeros such as "000" is cleared. On losing focus,
            // empty input is filled with "1". That setText fires the watcher again, so buyCount
            // becomes 1.
            if (hasFocus)
            {
                // 输入内容为0时清空
                String value = countInput.getText().toString().trim().replaceFirst("^0*", "");
                if (TextUtils.isEmpty(value))
                {
                    countInput.setText("");
                }
            }
            else
            {
                // 没有输入内容时填充为"1"
                String value = countInput.getText().toString().trim();
                if (TextUtils.isEmpty(value))
                {
                    value = "1";
                }
                countInput.setText(value);
            }
        }
    };

    DialogUtil.ConfirmListener confirmListener = new DialogUtil.ConfirmListener() {

        @Override
        public void onOk() {
            finish();
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onRequestState(int requestId, int state)
    {
        // Every request state change re-enables the invest buttons.
        resetInvestButtons(requestId);
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result)
    {
        switch (requestId)
        {
            case 133:
                handleInvestResult(result);
                break;
            case 168:
                // Polls only once the order has an id. The answer returns as request 161.
                if (!TextUtils.isEmpty(subscribeId)) {
                    apiRequester.obtainTenderResult(161, "", subscribeId);
                }
                break;
            case 161:
                handleQueueResult(result);
                break;
            case 107:
                if (result != null)
                {
                    oldProjectDetail = result.getResultObj() == null ? null : (OldProjectDetail) result.getResultObj();
                    if (oldProjectDetail != null)
                    {
                        // updateInvestBar runs as soon as the detail arrives, so the invest bar may be
                        // hidden before the page is bound.
                        updateInvestBar();

                        // Refreshes unitAmount and totalShares from the newest detail.
                        unitAmount = oldProjectDetail.getUnitAmount();
                        totalShares = oldProjectDetail.getTotalShares();

                        if (projectType == 18)
                        {
                            if (this.projectInfoPage != null)
                            {
                                this.projectInfoPage.bindDetail(oldProjectDetail);
                            }
                        }
                    }
                }
                break;
            case 109:
                handlePurchaseInfo(result);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo)
    {
        resetInvestButtons(requestId);

        // A wrong-password error keeps the dialog open so the user can retry, and clears
        // passwordInput when it is set. Any other error closes the dialog.
        if (!errorInfo.getErrorMsg().contains("交易密码错误"))
        {
            if (amountDialog != null) {
                amountDialog.dismiss();
            }
        }
        else
        {
            if (passwordInput != null)
            {
                passwordInput.setText("");
            }
        }

    }

    @Override
    protected void onLeftClick()
    {
        // Hands resultCode to the caller, so a successful purchase reaches it as RESULT_OK.
        showExitConfirm();
        // 传递刷新标识
        setResult(resultCode);
    }

    @Override
    protected void onReloadData()
    {
        // Type 18 reloads through the SMB detail request. Other types use the general detail
        // request with 0 as the last argument.
        if (projectType == 18)
        {
            apiRequester.getSmbProjectDetail(107, getString(R.string.tips_load_data), projectId);

        }
        else
        {
            apiRequester.getProjectDetail(107, getString(R.string.tips_load_data), projectId, 0);
        }
    }

    @Override
    public void refreshData()
    {
        // pageName is passed to every TrackingLogger call in this class.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppScatteredDetails";
    }

    /**
     * Hides the bar when the status is not 2, when the current user is the borrower, or when the
     * cast shares equal the total. It never shows the bar again, and clearing showLayBtn stops
     * updateLoginHint from bringing the bar back.
     */
    public void updateInvestBar()
    {
        // 状态不为2、本人借款的项目或已满标时隐藏投资按钮
        if (oldProjectDetail.getStatus() != 2
                || !TextUtils.isEmpty(oldProjectDetail.getBorrowerId()) && MyApplication.getCurrentUserId().equals(
                oldProjectDetail.getBorrowerId())
                || oldProjectDetail.getTotalShares() == oldProjectDetail.getCastedShares())
        {
            showLayBtn = false;
            findViewById(R.id.layBtn).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.btnTopUp:
                Intent intent = new Intent(getApplicationContext(), MyTopUpActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.layRedpacket: // 红包
                if (redPacketList.getVisibility() == View.VISIBLE)
                {
                    setRedPacketVisible(View.GONE);
                }
                else
                {
                    setRedPacketVisible(View.VISIBLE);
                }
                break;
            case R.id.btnInvest:
                if (!UiUtil.validateUser(this)) {
                    return;
                }
                // Logged-in, validated users fetch the balance and red packets (request 109).
                // handlePurchaseInfo then opens the popup.
                apiRequester.getFundAndRedPacketList(109, getString(R.string.tips_load_data), projectId);

                break;
            case R.id.btnAdd:
                // Increments up to the affordable count. For example, balance 250 and unit 100
                // stops at 2. textWatcher still trims the result to maxBuyShares.
                if (buyCount < Integer.valueOf((int) (Float.valueOf(availableAmount) / Float.valueOf(unitAmount))))
                    buyCount = buyCount + 1;
                else
                    buyCount = Integer.valueOf((int) (Float.valueOf(availableAmount) / Float.valueOf(unitAmount)));

                countInput.setText(String.valueOf(buyCount));
                countInput.setSelection(countInput.getText().toString().length());
                break;

            case R.id.btnMinus:

                // Above 1 it decrements. Otherwise the count is set to 1 if at least one share is
                // affordable, and to the affordable count (0) if not.
                if (buyCount > 1)
                    buyCount = buyCount - 1;
                else
                {
                    buyCount = Integer.valueOf((int) (Float.valueOf(availableAmount) / Float.valueOf(unitAmount)));

                    if (buyCount >= 1)
                        buyCount = 1;
                }

                countInput.setText(String.valueOf(buyCount));
                countInput.setSelection(countInput.getText().toString().length());
                break;

            case R.id.ckCheck:
                // The invest button is enabled only while the agreement is checked.
                if (agreeCheck.isChecked()) {
                    investButton.setEnabled(true);
                    investButton.setBackgroundResource(R.drawable.btn_yellow_selector);
                } else {
                    investButton.setEnabled(false);
                    investButton.setBackgroundResource(R.drawable.btn_gray);
                }
                break;

            case R.id.tvAgreement:
                if (oldProjectDetail != null && !TextUtils.isEmpty(oldProjectDetail.getContractUrl())) {
                    Intent intent2 = new Intent(getApplicationContext(), PublicWebViewActivity.class);
                    // The title drops the first and last characters of the trimmed contract name.
                    // For example, "[ABC]" becomes "ABC".
                    intent2.putExtra("title", oldProjectDetail.getContractName().trim().substring(1, oldProjectDetail.getContractName().trim().length() - 1));
                    intent2.putExtra("url", oldProjectDetail.getContractUrl());
                    startActivity(intent2);
                }
                break;

            case R.id.btnInvestmentImmediately:
                // Zero shares, as left by empty input, shows a snackbar instead of submitting.
                if (buyCount <= 0) {
                    MessageUtils.showSnackbar("请输入认购份数");
                    return;
                }

                // When the payPswSwitch preference is on, the password dialog runs first.
                // Otherwise the order is sent with an empty password.
                if (PreferenceHelper.getInstance().getBooleanOrFalse("payPswSwitch")) {
                    showPasswordDialog();
                } else {
                    submitInvest("");
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppBlackTheme);
        setContentView(R.layout.old_invest_project_details_base);
        this.setTitleText("项目详情");
        ActivityStack.addActivity(this);
        setRequestId(107);
        apiRequester = new ProjectRequests(this, mainHandler);

        projectId = getIntent().getStringExtra("id");
        projectType = getIntent().getIntExtra("type", 0);
        subType = getIntent().getIntExtra("subType", 0);
        profitTypeId = getIntent().getIntExtra("ProfitTypeId", 0);

        // A positive subType takes precedence over ProfitTypeId, the same choice goToInvestResult
        // makes.
        if (subType > 0) {
            setRequestParams(projectType, subType);
        } else {
            setRequestParams(projectType, profitTypeId);
        }

        initViews();

        // Any other project type closes right after initViews.
        if (projectType == 18)
        {
            apiRequester.getSmbProjectDetail(107, getString(R.string.tips_load_data), projectId);
        }
        else
        {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While an order is in flight, back shows the confirm dialog and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && investing) {
            showExitConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on each resume, so the login prompt follows a login made on another screen.
        updateLoginHint();

        if (amountDialog != null) {
            amountDialog.dismiss();
        }

    }
}
