/*
 * Shows the detail screen for one investment project named by the launching intent and runs its
 * purchase flow. Loading starts in onCreate with request 107 for the project detail; the details
 * view then calls back into showLoading for request 109, which supplies the available balance. A
 * tap on the invest button passes several checks, may open a transaction password dialog, and
 * submits request 133. A successful reply opens the result page, while request 161 replies are
 * retried through delayed 168 messages up to maxQueueCount times. The submitting flag is shared by
 * these paths and decides whether Back asks for confirmation.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ProjectDetail;
import com.raldefen.bean.PurchaseParameter;
import com.raldefen.bean.PurchaseQueueResult;
import com.raldefen.bean.QueueParam;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.InvestOtherDetailTabView;
import com.raldefen.ui.view.InvestProjectDetailsView;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.ToastUtil;
import com.raldefen.view.ProgressDialog;
import com.raldefen.view.ResizeLayout;
import com.raldefen.view.TransactionPasswordDialog;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvestZQZRProjectDetailsActivity extends BaseActivity implements View.OnClickListener, InvestProjectDetailsView.InvestDetailsCallback {

    protected ProjectRequests dataRequester;

    private Button investButton;
    /**
     * Label built by onBuyNumChanged: the plain text with no units, or the text plus the formatted
     * amount once at least one unit is chosen.
     */
    private String investButtonText = "马上投资";
    ViewHolder viewHelper;
    InvestProjectDetailsView detailsView;
    InvestOtherDetailTabView recordView;
    List<View> pageViews;
    private VerticalViewPager pager;
    private TransactionPasswordDialog payPasswordDialog;

    protected ProjectDetail projectDetail;
    protected String projectId;
    protected int projectType;
    protected int projectSubType;
    protected int profitTypeId;
    PurchaseParameter purchaseParameter;
    /**
     * Unit count read from detailsView at tap time and sent with request 133; the failure log
     * multiplies it by the project's unit amount.
     */
    protected int buyNum;

    LoginRegisterView loginView;

    /**
     * Kept from a successful 133 reply; a 168 message only triggers a 161 result query while this
     * is non-empty.
     */
    private String subscribeId;
    /**
     * Entry n supplies the delay in milliseconds for the n-th result retry posted by
     * scheduleQueueQuery.
     */
    private List<QueueParam> queueParams;

    private ProgressDialog loadingDialog;
    /**
     * Cap on result retries; with 10, the eleventh reply that is still not done shows the timeout
     * tip instead of another retry.
     */
    private int maxQueueCount = 10;
    private int queueCount = 0;
    /**
     * True from submitInvest until a success, a failure, an error or the retry timeout; while
     * true, Back shows a leave prompt instead of closing.
     */
    private boolean submitting = false;
    /**
     * String form of the latest amount from onBuyNumChanged, e.g. 1000.0 becomes "1000.0"; the
     * password dialog and the result page both read it back.
     */
    private String amountText;
    /**
     * Returned through setResult on left click; openResultPage sets it to -1 after a purchase
     * succeeds.
     */
    protected int resultCode = 0;

    /**
     * Passed as the last argument of every 107 detail request; it is 1 only for project type 99
     * and 0 otherwise.
     */
    private int loadMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppBlackTheme);
        setContentView(R.layout.invest_project_details_base);
        ActivityStack.addActivity(this);

        setRequestId(107);
        dataRequester = new ProjectRequests(this, mainHandler);

        // 获取传递的参数
        projectId = getIntent().getStringExtra("id");
        projectType = getIntent().getIntExtra("type", 0);
        projectSubType = getIntent().getIntExtra("subType", 0);
        profitTypeId = getIntent().getIntExtra("ProfitTypeId", 0);

        setTitleText(WealthStatusHelper.getInstance().getProductName(projectType, projectSubType, false));

        // A positive subType takes precedence over ProfitTypeId as the second request parameter;
        // the same choice is repeated for the result page extras.
        if (projectSubType > 0) {
            setRequestParams(projectType, projectSubType);
        } else {
            setRequestParams(projectType, profitTypeId);
        }

        // 初始化视图
        initViews();

        // Set before the first detail request so that the initial load and every later reload use
        // the same mode.
        if (projectType == 99) {
            loadMode = 1;
        }

        // 加载项目详情
        dataRequester.getProjectDetail(107, getString(R.string.tips_load_data), projectId, loadMode);
    }

    @Override
    protected void onReloadData() {
        // Clearing the purchase parameters makes getPurchaseParameter return null until the fund list (109) is
        // fetched again.
        purchaseParameter = null;
        dataRequester.getProjectDetail(107, getString(R.string.tips_load_data), projectId, loadMode);
    }


    @Override
    public void showLoading(String sign) {
        // Despite its name this only fetches the fund list with the given sign; the reply arrives
        // as 109 and fills purchaseParameter.
        dataRequester.getFundAndRedPacketList(109, sign, projectId);
    }

    @Override
    public PurchaseParameter getPurchaseParameter() {
        return purchaseParameter;
    }

    @Override
    public void refreshData() {
        // Only sets the page and key names used by the tracking calls in the password dialog and
        // the submit path; no data is reloaded here.
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppScatteredDetails";

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a login or top-up finished in another screen shows up here
        // without any extra call.
        updateInvestButton();

        // Closes a password dialog left open, for example after returning from the reset password
        // screen it launched.
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }
    }

    // 更新投资按钮
    private void updateInvestButton() {
        // 未登录
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && loginView == null) {
            loginView = new LoginRegisterView(this);
            LinearLayout parent = (LinearLayout) findViewById(R.id.layLBtn);
            parent.addView(loginView);
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
        } else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            // A remaining loginView means the user has just logged in, so it is hidden, dropped
            // and the detail is reloaded for that user.
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
                loginView = null;
                onReloadData();
            }

            // A top-up started from the details view also forces a reload so the balance is
            // fetched again.
            if (detailsView != null && detailsView.isTopUpStarted()) {
                onReloadData();
            }

            investButton.setVisibility(View.VISIBLE);

            // Any status other than 2 greys the button out; 3, 6 and 7 get the finished label and
            // 4 the failed label, and other statuses keep their text.
            if (projectDetail != null && projectDetail.getStatus() != 2) {
                if (projectDetail.getStatus() == 3 || projectDetail.getStatus() == 6 ||
                        projectDetail.getStatus() == 7) {
                    investButton.setText("项目已完成");
                }
                if (projectDetail.getStatus() == 4) {
                    investButton.setText("项目已流标");
                }
                investButton.setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
                investButton.setTextColor(getResources().getColor(R.color.remark_tips));
                viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
            } else {
                // 已登录
                investButton.setBackgroundResource(R.drawable.btn_orange_right_angle_selector);
                investButton.setTextColor(getResources().getColor(R.color.white));
                viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
            }
        }
    }

    // 根据项目状态刷新投资按钮
    public void showProjectStatus() {
        // Requires projectDetail to be set; callers only run it after a 107 reply with a non-null
        // detail or after a successful purchase.
        if (projectDetail.getStatus() != 2) {
            if (projectDetail.getStatus() == 3 || projectDetail.getStatus() == 6 ||
                    projectDetail.getStatus() == 7) {
                investButton.setText("项目已完成");
            }
            if (projectDetail.getStatus() == 4) {
                investButton.setText("项目已流标");
            }
            investButton.setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
            investButton.setTextColor(getResources().getColor(R.color.remark_tips));
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
        } else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            investButton.setBackgroundResource(R.drawable.btn_orange_right_angle_selector);
            investButton.setTextColor(getResources().getColor(R.color.white));
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
            investButton.setText("马上投资");
        }
    }

    @Override
    protected void onRequestState(int requestType, int state) {
        // Called with a request type and state; for 133 it undoes what submitInvest set up so the
        // button can be tapped again.
        switch (requestType) {
            case 109: {
                ToastUtil.show("暂时无法获取相关数据，请手动输入份数");
            }
            break;
            case 133: {
                submitting = false;
                if (investButton != null) {
                    investButton.setEnabled(true);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResult(int requestType, int resultCode, ResultInfo result) {
        switch (requestType) {
            case 107: {
                // A reply that comes after the views were dropped, or that has no result, is
                // ignored without changing the screen.
                if (result == null || detailsView == null) {
                    return;
                }

                projectDetail = result.getResultObj() == null ? null : (ProjectDetail) result.getResultObj();
                if (projectDetail == null) {
                    return;
                }

                showProjectStatus();
                detailsView.bindProjectDetail(projectDetail);

                // Only project types 22, 23 and 99 load the common problems page into the record
                // tab.
                if (recordView != null && (projectType == 22
                        || projectType == 23
                        || projectType == 99)) {
                    recordView.searchProblem(projectDetail.getCommonProblemsUrl());
                }
            }
            break;
            case 109: {
                loadPurchaseParameter(result);
            }
            break;
            case 133: {
                handleInvestResult(result);
            }
            break;
            case 161: {
                handleQueueResult(result);
            }
            break;
            case 168: {
                // A 168 message is posted by scheduleQueueQuery after a delay; it turns into a 161
                // tender result query for the saved subscription.
                if (!TextUtils.isEmpty(subscribeId)) {
                    dataRequester.obtainTenderResult(161, "", subscribeId);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * A null result object clears purchaseParameter and leaves the shown balance unchanged.
     */
    private void loadPurchaseParameter(ResultInfo result) {
        purchaseParameter = result.getResultObj() == null ? null : (PurchaseParameter) result.getResultObj();
        if (purchaseParameter != null) {
            double availableCredit = 0;
            // An empty account amount is read as "0", so the view shows 0.0; text that is not
            // numeric would throw from parseDouble.
            String accountAmount = TextUtils.isEmpty(purchaseParameter.getAccountAmount()) ? "0" : purchaseParameter.getAccountAmount();
            availableCredit = Double.parseDouble(accountAmount);
            detailsView.setAvailableMoney(availableCredit);
        }
    }

    private void handleInvestResult(ResultInfo result) {
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }

        // Return code 1 is treated as success and goes straight to the result page; any other code
        // is a failure shown on the same result screen.
        if (result.getReturnCode() == 1) {
            subscribeId = result.getSubscribeId();
            openResultPage(result);
        } else {
            submitting = false;
            investButton.setEnabled(true);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // The logged amount is buyNum times the unit amount, e.g. 5 units of 100.0 are logged
            // as "500.0".
            TrackingLogger.logSubscribeFailed(pageName, projectId, String.valueOf(buyNum * projectDetail.getUnitAmount()),
                    result.getReturnCode());

            Intent intent = new Intent(getApplicationContext(), InvestResultInfoActivity.class);
            intent.putExtra("arg1", false);
            startActivity(intent);
        }
    }

    private void handleQueueResult(ResultInfo result) {
        // A missing reply, a non-1 code or an empty object counts as still pending, just like a
        // queue status other than 1.
        if (result == null || result.getReturnCode() != 1 || result.getResultObj() == null) {
            // queueCount only reaches maxQueueCount after that many retries were posted, so the
            // tip appears in place of one more retry.
            if (queueCount == maxQueueCount) {
                showQueueTimeoutTip();
            } else {
                scheduleQueueQuery();
            }
        } else {
            PurchaseQueueResult queueResult = (PurchaseQueueResult) result.getResultObj();
            if (queueResult.getStatus() == 1) {
                openResultPage(result);
            } else {
                if (queueCount == maxQueueCount) {
                    showQueueTimeoutTip();
                } else {
                    scheduleQueueQuery();
                }
            }
        }
    }

    private void openResultPage(ResultInfo result) {
        submitting = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Besides the -1 result code, the detail is reloaded and the status label refreshed so the
        // screen matches the new sold state.
        resultCode = -1;
        onReloadData();
        showProjectStatus();

        MyApplication.setNeedRefresh(true);
        if (recordView != null) {
            // Marks the record tab as not loaded so its list is fetched again and includes this
            // purchase.
            recordView.setRecordIsLoad(false);
        }
        Intent intent = new Intent(getApplicationContext(),
                InvestResultInfoActivity.class);
        intent.putExtra("arg1", true);
        intent.putExtra("arg2", MoneyFormatter.formatAmountText(amountText));
        intent.putExtra("type", projectType);

        // Uses the same subType choice as onCreate, so the result page receives the value the
        // requests were built with.
        if (projectSubType > 0) {
            intent.putExtra("subType", projectSubType);
        } else {
            intent.putExtra("subType", profitTypeId);
        }

        intent.putExtra("InvestId", result.getSubscribeId());
        intent.putExtra("id", projectId);
        startActivity(intent);

        investButton.setEnabled(true);
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo resultError) {
        switch (requestType) {
            case 109: {
                ToastUtil.show("暂时无法获取相关数据，请手动输入份数");
            }
            break;
            case 133: {
                submitting = false;
                if (investButton != null) {
                    investButton.setEnabled(true);
                }

                // A wrong password message keeps the dialog open with its input cleared for
                // another try; any other error closes it.
                if (!resultError.getErrorMsg().contains("交易密码错误")) {
                    if (payPasswordDialog != null) {
                        payPasswordDialog.dismiss();
                    }
                } else {
                    if (payPasswordDialog != null) {
                        payPasswordDialog.clearInput();
                    }
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnInvest: {
                if (projectDetail == null) {
                    break;
                }
                // Checks run in order: novice-only projects for users who already invested, then
                // agreement consent, then status 2; only the last path can submit.
                if (projectDetail.isNewHand() && projectDetail.getIsNovice() != 1) {
                    ToastUtil.show("新手标仅限未成功投资过的用户！");
                } else if (detailsView != null && !detailsView.isServiceChecked()) {
                    ToastUtil.show("请您先阅读并同意" + projectDetail.getContractName() + "！");
                } else {
                    if (projectDetail.getStatus() == 2) {
                        // When the second page is showing, the pager returns to the first page,
                        // where the purchase input lives.
                        if (pager.getCurrentItem() == 1) {
                            resetPager();
                        }

                        // The details view handles an insufficient balance itself; this only stops
                        // the submit.
                        if (detailsView != null && detailsView.checkBalanceInsufficient()) {
                            return;
                        }

                        buyNum = detailsView.getBuyNum();
                        // A count of zero or less asks for input instead of sending a request with
                        // no units.
                        if (buyNum <= 0) {
                            ToastUtil.show("请输入认购份数");
                            return;
                        }
                        // The payPswSwitch preference decides whether a password is asked first;
                        // without it, submitInvest is called with an empty password.
                        if (PreferenceHelper.getInstance().getBooleanOrFalse("payPswSwitch")) {
                            showPayPasswordDialog();
                        } else {
                            submitInvest("");
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    // 重置页面
    private void resetPager() {
        pager.setCurrentItem(0);
        if (detailsView != null) {
            detailsView.scrollToTop();
        }
    }

    private void showPayPasswordDialog() {
        // The dialog is only created while the activity is still alive.
        if (!isFinishing()) {
            payPasswordDialog = new TransactionPasswordDialog(this, new DialogUtil.TextCallback() {
                @Override
                public void onSubmit(String text) {
                    TrackingLogger.logPayPSClick(pageName, requestKey, projectId, 2);
                    submitInvest(text);
                }

                @Override
                public void onReset() {
                    TrackingLogger.logPayPSClick(pageName, requestKey, projectId, 1);
                    startActivity(new Intent(getApplicationContext(), ResetPayPasswordActivity.class));
                }
            });
            // Shows the amount from amountText, e.g. "1000.0" as 1000.0, or 0.0 when no amount has
            // been chosen yet.
            payPasswordDialog.showAmount(TextUtils.isEmpty(amountText) ? 0.0 : Float.valueOf(amountText).floatValue());
        }
    }

    void submitInvest(String payPassword) {
        // The flag and the disabled button block a second submit until a reply, an error or the
        // retry timeout clears them.
        submitting = true;
        investButton.setEnabled(false);
        TrackingLogger.logSubscribeClick(pageName, projectId);
        if (projectDetail != null) {
            HashMap<String, String> map = new HashMap<>();
            // The three analytics events reuse one empty map and send the deadline, the rate and
            // the unit amount cast to int.
            MobclickAgent.onEventValue(this, "BidDeadline", map, projectDetail.getDeadline());
            MobclickAgent.onEventValue(this, "BidRate", map, (int) projectDetail.getYearRate());
            MobclickAgent.onEventValue(this, "BidAmount", map, (int) projectDetail.getUnitAmount());
        }
        loadingDialog = ProgressDialog.showWithTitle(this,
                "投资中，请稍候...", "成功后可在“我的投资”中查看记录");
        dataRequester.submitTender(133, "", projectId, payPassword, buyNum, "");
    }

    private void initViews() {
        ResizeLayout resizeLayout = (ResizeLayout) findViewById(R.id.layReMain);
        viewHelper = new ViewHolder(resizeLayout, this);

        investButton = viewHelper.setButtonTextAndBindClick(R.id.btnInvest, "马上投资");
        pageViews = new ArrayList<>();
        detailsView = new InvestProjectDetailsView(this);
        detailsView.setInvestProjectDetailsViewToActivity(this);
        pageViews.add(detailsView);
        // The record tab is built with the intent's project id, type and subType, so it must be
        // created after onCreate reads them.
        recordView = new InvestOtherDetailTabView(this, getSupportFragmentManager(), projectId, projectType, projectSubType);
        pageViews.add(recordView);

        pager = (VerticalViewPager) viewHelper.findView(R.id.verticalViewPager);
        pager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);

        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
                // A height increase of more than 100 returns to the first page, e.g. from 900 to
                // 1200 is 300 and resets, while 900 to 950 does not.
                if (h - oldh > 100) {
                    resetPager();
                }
            }
        });
    }

    private void scheduleQueueQuery() {
        if (queueCount < maxQueueCount) {
            // The delay comes from the queue parameter at the current count, and the count then
            // grows by one, so each retry uses the next entry.
            mainHandler.sendEmptyMessageDelayed(168, queueParams.get(queueCount).getMillisecond());
            queueCount++;
        }
    }

    private void showQueueTimeoutTip() {
        // Clears the flag so Back closes the screen again even though the purchase may still
        // finish later.
        submitting = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        DialogUtil.showSimpleDialog(this,
                "投资仍在进行中，投资成功后可在我的投资中查看记录，投资失败后会有消息通知。感谢您的耐心等候", "我知道了", null);
    }

    @Override
    protected void onLeftClick() {
        // Only the result code is set here, taken from resultCode.
        setResult(resultCode);
    }

    private void showLeaveTip() {
        // The prompt appears only while a submission is running; otherwise nothing is shown.
        if (submitting) {
            DialogUtil.showConfirmDialog(this, "返回后，投资仍会在后台进行...", "投资成功后可在“我的投资”中查看记录", "继续等待", "立即返回", dialogListener);
        }
    }

    @Override
    public void onBuyNumChanged(double amount, int buyNum) {
        // Called by the details view whenever the chosen amount changes; the label only shows the
        // amount when buyNum is above zero.
        amountText = String.valueOf(amount);
        if (buyNum > 0) {
            investButtonText = "马上投资 ￥" + MoneyFormatter.formatAmount(amount);
        } else {
            investButtonText = "马上投资";
        }
        // Status 3, 6, 7 (finished) and 4 (failed) keep the status label set by showProjectStatus instead of the
        // amount text.
        if (projectDetail == null || !(projectDetail.getStatus() == 3 || projectDetail.getStatus() == 4
                || projectDetail.getStatus() == 6 || projectDetail.getStatus() == 7)) {
            investButton.setText(investButtonText);
        }

    }

    /**
     * Choosing to leave finishes the activity while the purchase keeps running; cancelling keeps
     * the user waiting on this screen.
     */
    DialogUtil.ConfirmListener dialogListener = new DialogUtil.ConfirmListener() {

        @Override
        public void onOk() {
            finish();
        }

        @Override
        public void onCancel() {
        }
    };

    PagerAdapter2 pagerAdapter = new PagerAdapter2() {

        // Pages are the two views in pageViews, added to and removed from the container directly,
        // so a page is its own key object.
        @SuppressWarnings("deprecation")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageItem = pageViews.get(position);
            container.addView(pageItem);
            return pageItem;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    };

    VerticalViewPager.OnPageChangeListener pageChangeListener = new VerticalViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int page) {
            // The record tab loads its data the first time page 1 is selected, and isFirst is
            // cleared so later visits do not reload it.
            if (page == 1 && recordView.isFirst) {
                recordView.loadDataWithRefresh(MessageType.MSG_LOAD_DATA);
                recordView.isFirst = false;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While submitting, the Back key is consumed and shows the leave prompt; in any other case
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && submitting) {
            showLeaveTip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
