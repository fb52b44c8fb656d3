/*
 * Shows one project in a two-page vertical pager, with the detail view first and the record tabs
 * second, and drives an investment in it. onCreate reads "id", "type", "subType" and
 * "ProfitTypeId", then requests the detail with id 107. Every reply comes back through onResult,
 * onError or onRequestState, keyed by request id: 107 is the detail, 109 the purchase parameters,
 * 133 the tender submission, 161 the queue status and 168 a delayed re-check. A tap on the invest
 * button passes several checks and then submits, either directly or through a six-character
 * password dialog. On success InvestResultInfoActivity opens and resultCode becomes RESULT_OK. The
 * investing flag and the disabled button block a second submission while one is pending.
 */
package com.raldefen.ui2;

import android.app.Activity;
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
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.ProgressDialog;
import com.raldefen.view.ResizeLayout;
import com.raldefen.view.TransactionPasswordDialog;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目详情
 */
@Deprecated
public class InvestProjectDetailsActivity extends BaseActivity implements View.OnClickListener, InvestProjectDetailsView.InvestDetailsCallback {
    /**
     * Request code for InvestResultInfoActivity; onActivityResult uses it to re-enable the invest
     * button.
     */
    private static final int REQUEST_CODE_PAY_RESULT = 101;
    /**
     * Only this status lets onClick submit and gives the button its orange style; every other
     * status greys it.
     */
    private static final int STATUS_FINISH = 2;

    /**
     * 项目的ID
     */
    protected String projectId;

    /**
     * 项目类型
     */
    protected int type;
    protected int subType;
    protected int profitTypeId;

    /**
     * 请求购买参数
     */
    PurchaseParameter purchaseParameter;
    /**
     * 项目详细信息
     */
    protected ProjectDetail projectDetail;

    /**
     * Reply id for obtainTenderResult; onResult routes it to onQueueResult.
     */
    private static final int GET_QUEUE_STATUS = 161;

    protected ProjectRequests request;

    /**
     * 用于判断重新获取数据
     */
    private int loadType;
    /**
     * 购买份数
     */
    protected int buyNum;

    /**
     * Rebuilt by onBuyNumChanged; the button shows it only for statuses other than 3, 4, 6 and 7.
     */
    private String investButtonText = "马上投资";

    private Button investButton;
    /**
     * 分页效果的ViewPager
     */
    private VerticalViewPager viewPager;

    /**
     * scheduleQueueCheck posts this to mainHandler after a delay, and onResult treats it as the
     * cue to ask for the tender result.
     */
    private static final int CHECK_STATUS = 168;
    private String subscribeId;
    /**
     * Counts the checks scheduled so far; once it reaches maxQueueCount (10), onQueueResult shows
     * the waiting dialog instead of scheduling again.
     */
    private int queueCount = 0;
    private int maxQueueCount = 10;
    /**
     * Indexed by queueCount in scheduleQueueCheck, so it must hold an entry for every index below
     * maxQueueCount.
     */
    private List<QueueParam> queueParams;
    /**
     * Set by invest; cleared on a 133 error or state change, on a failed or successful result, and
     * by the waiting dialog. While set, Back asks for confirmation.
     */
    private boolean investing = false;
    LoginRegisterView loginView;
    private ProgressDialog loadingDialog;
    private TransactionPasswordDialog payPasswordDialog;
    InvestProjectDetailsView investDetailView;
    InvestOtherDetailTabView recordView;
    ViewHolder viewHelper;

    @Override
    public void onBuyNumChanged(double buyAmount, int buyNum) {
        // Stored as the raw double text, for example 500.0 becomes "500.0". showPayPassword parses
        // it and gotoInvestResult formats it.
        investAmountText = String.valueOf(buyAmount);
        if (buyNum > 0) {
            // A positive count appends the formatted amount, for example buyNum 5 and buyAmount
            // 500.0 give "马上投资 ￥" plus MoneyFormatter's 500.0. Zero or less restores the plain
            // label.
            investButtonText = "马上投资 ￥" + MoneyFormatter.format(buyAmount);
        } else {
            investButtonText = "马上投资";
        }
        // Statuses 3, 6, 7 and 4 keep their "completed" / "failed" label instead of the amount.
        if (projectDetail.getStatus() != 3 && projectDetail.getStatus() != 4
                && projectDetail.getStatus() != 6 && projectDetail.getStatus() != 7)
            investButton.setText(investButtonText);
    }

    @Override
    protected void onRequestState(int id, int state) {
        switch (id) {
            // The purchase-parameter request (109) only produces a snackbar asking the user to
            // enter the count by hand, both here and in onError.
            case 109:
                MessageUtils.showSnackbar("暂时无法获取相关数据，请手动输入份数");
                break;
            // A state change on the tender request releases the same lock as onError does,
            // re-enabling the button and dropping the loader.
            case 133:
                investing = false;
                if (investButton != null) {
                    investButton.setEnabled(true);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onResult(int id, int obj, ResultInfo info) {
        switch (id) {
            case 107:
                if (info != null && investDetailView != null) {
                    // showProjectStatus dereferences projectDetail, so it runs only once a detail has
                    // arrived.
                    projectDetail = info.getResultObj() == null ? null : (ProjectDetail) info.getResultObj();
                    if (projectDetail != null) {
                        showProjectStatus();
                        investDetailView.bindProjectDetail(projectDetail);
                        // Only types 22 and 23 also load the common-problems URL into the record
                        // page.
                        if (recordView != null && (type == 22 || type == 23)) {
                            recordView.searchProblem(projectDetail.getCommonProblemsUrl());
                        }
                    }
                }
                break;
            case 109:
                loadPurchaseParameter(info);
                break;
            case 133:
                onInvestResult(info);
                break;
            case GET_QUEUE_STATUS:
                onQueueResult(info);
                break;
            case CHECK_STATUS:
                // subscribeId is set only after a successful submission, so no query is sent
                // before then.
                if (!TextUtils.isEmpty(subscribeId))
                    request.obtainTenderResult(GET_QUEUE_STATUS, "", subscribeId);
                break;
        }
    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {
        switch (id) {
            case 109:
                MessageUtils.showSnackbar("暂时无法获取相关数据，请手动输入份数");
                break;
            case 133:
                investing = false;
                if (investButton != null) {
                    investButton.setEnabled(true);
                }
                // A wrong-password message keeps the password dialog open and clears its input so
                // the user can retry; any other error closes the dialog.
                if (!error.getErrorMsg().contains("交易密码错误")) {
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
                break;
        }
    }

    /**
     * 加载购买页的数据
     */
    private void loadPurchaseParameter(ResultInfo info) {
        purchaseParameter = info.getResultObj() == null ? null : (PurchaseParameter) info.getResultObj();
        if (purchaseParameter != null) {
            // An empty balance string counts as "0", so "" gives 0.0 and "1200.50" gives 1200.5.
            double accountAmount = Double.parseDouble(TextUtils.isEmpty(purchaseParameter.getAccountAmount()) ? "0" : purchaseParameter.getAccountAmount());
            investDetailView.setAvailableMoney(accountAmount);
        }
    }

    @Override
    public void showLoading(String title) {
        // Reached through the detail view callback; it fetches the purchase parameters as request
        // 109, and loadPurchaseParameter handles the reply.
        request.getFundAndRedPacketList(109, title, projectId);
    }

    @Override
    protected void onLeftClick() {
        // RESULT_CANCELED unless gotoInvestResult has switched resultCode to RESULT_OK.
        setResult(resultCode);
    }

    @Override
    protected void onReloadData() {
        // Cleared so getPurchaseParameter returns null rather than the old balance until new parameters load.
        purchaseParameter = null;
        // Repeats onCreate's detail request, with the same id and loadType.
        request.getProjectDetail(107, getString(R.string.tips_load_data), projectId, loadType);
    }

    @Override
    public void refreshData() {
        // pageName is also the value passed to TrackingLogger in invest and onInvestResult.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppScatteredDetails";
    }

    /**
     * 刷新数据
     */
    public void showProjectStatus() {
        // Any status other than 2 greys the button; 3, 6 and 7 set the completed text, 4 sets the
        // failed text, and other statuses keep their current label. Status 2 changes the button
        // only when a user is logged in; refreshButton handles the logged-out case.
        if (projectDetail.getStatus() != STATUS_FINISH) {
            if (projectDetail.getStatus() == 3
                    || projectDetail.getStatus() == 6
                    || projectDetail.getStatus() == 7) {
                investButton.setText("项目已完成");
            }
            if (projectDetail.getStatus() == 4) {
                investButton.setText("项目已流标");
            }
            investButton.setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
            investButton.setTextColor(getResources().getColor(R.color.remark_tips));
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
        } else {
            if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                investButton.setBackgroundResource(R.drawable.btn_orange_right_angle_selector);
                investButton.setTextColor(getResources().getColor(R.color.white));
                viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
                investButton.setText("马上投资");
            }
        }
    }

    @Override
    public PurchaseParameter getPurchaseParameter() {
        return purchaseParameter;
    }

    private String investAmountText;

    protected int resultCode = Activity.RESULT_CANCELED;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAY_RESULT) {
            //投资结果页回来，重新启用投资按钮
            investButton.setEnabled(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnInvest:
                // Taps before the 107 reply has produced a detail are ignored.
                if (projectDetail == null) {
                    break;
                }
                // A novice-only project accepts the tap only when getIsNovice() returns 1.
                if (projectDetail.isNewHand() && projectDetail.getIsNovice() != 1) {
                    MessageUtils.showSnackbar("新手标仅限未成功投资过的用户！");
                } else {
                    if (investDetailView != null && !investDetailView.isServiceChecked()) {
                        MessageUtils.showSnackbar("请您先阅读并同意" + projectDetail.getContractName() + "！");
                        break;
                    }
                    // Statuses other than 2 end here with no message.
                    if (projectDetail.getStatus() == STATUS_FINISH) {
                        // Returns to the first page and scrolls it to the top when the user is on
                        // the records page, so the inputs being checked are visible.
                        if (viewPager.getCurrentItem() == 1) {
                            resetPage();
                        }
                        if (investDetailView != null) {
                            if (investDetailView.checkBalanceInsufficient())
                                break;
                        }
                        // Read only after the balance check passes; zero or a negative count stops
                        // with a snackbar.
                        buyNum = investDetailView.getBuyNum();
                        if (buyNum <= 0) {
                            MessageUtils.showSnackbar("请输入认购份数");
                            break;
                        } else {
                            // With the switch off or unset the tender goes out with an empty
                            // password. Otherwise the dialog collects one, and textCallBack calls
                            // invest.
                            if (!PreferenceHelper.getInstance().getBooleanOrFalse("payPswSwitch")) {
                                invest("");
                            } else {
                                showPayPassword();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the inflated layout picks up this
        // theme.
        setTheme(R.style.AppBlackTheme);
        setContentView(R.layout.invest_project_details_base);
        ActivityStack.addActivity(this);
        setRequestId(107);
        request = new ProjectRequests(this, mainHandler);
        projectId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        subType = getIntent().getIntExtra("subType", 0);
        profitTypeId = getIntent().getIntExtra("ProfitTypeId", 0);
        setTitleText(WealthStatusHelper.getInstance().getProductName(type, subType, false));
        // A positive subType wins over profitTypeId; gotoInvestResult passes "subType" by the same
        // rule.
        if (subType > 0) {
            setRequestParams(type, subType);
        } else {
            setRequestParams(type, profitTypeId);
        }
        // Must come before the 107 request, because onResult uses investDetailView and recordView
        // when the reply arrives.
        initViews();
        if (type == 99) {
            loadType = 1;
        }
        request.getProjectDetail(107, getString(R.string.tips_load_data), projectId, loadType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The warning appears only while investing, and then the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && investing) {
            confirmBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks login on every resume, for example after logging in on another screen, and
        // closes any password dialog left open.
        refreshButton();
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }
    }

    List<View> pageViews;
    /**
     * Serves the fixed pageViews list; each page's view is also its key object, so
     * isViewFromObject compares identity.
     */
    PagerAdapter2 pagerAdapter = new PagerAdapter2() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    };

    private void initViews() {
        ResizeLayout mLayout = (ResizeLayout) findViewById(R.id.layReMain);
        viewHelper = new ViewHolder(mLayout, this);
        investButton = viewHelper.setButtonTextAndBindClick(R.id.btnInvest, "马上投资");
        pageViews = new ArrayList<>();
        investDetailView = new InvestProjectDetailsView(this);
        investDetailView.setInvestProjectDetailsViewToActivity(this);
        pageViews.add(investDetailView);
        recordView = new InvestOtherDetailTabView(this, getSupportFragmentManager(), projectId, type, subType);
        pageViews.add(recordView);
        viewPager = (VerticalViewPager) viewHelper.findView(R.id.verticalViewPager);
        viewPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        mLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void OnResize(final int w, final int h, final int oldw,
                                 final int oldh) {
                if (viewPager == null) {
                    return;
                }
                // A drop of more than 150 px in height, for example from 1800 to 1000, is treated
                // as the keyboard opening. It hides the button and head tabs and raises the
                // offscreen limit to 2. A rise of more than 150 px reverses each step.
                if (oldh - h > 150) {
                    if (investButton.getVisibility() == View.VISIBLE)
                        investButton.setVisibility(View.GONE);
                    if (investDetailView.getInvestHeadTab().getVisibility() == View.VISIBLE) {
                        investDetailView.getInvestHeadTab().setVisibility(View.GONE);
                        investDetailView.getRecordHeadTab().setVisibility(View.GONE);
                    }
                    if (viewPager.getOffscreenPageLimit() == 1) {
                        viewPager.setOffscreenPageLimit(2);
                    }
                    // The return value is ignored; notifyDataSetChanged is what makes the pager
                    // re-query its pages.
                    pagerAdapter.getItemPosition(pageViews.get(1));
                    pagerAdapter.notifyDataSetChanged();
                }
                if (h - oldh > 150) {
                    if (investButton.getVisibility() != View.VISIBLE) {
                        investButton.setVisibility(View.VISIBLE);
                    }
                    if (investDetailView.getInvestHeadTab().getVisibility() != View.VISIBLE) {
                        investDetailView.getInvestHeadTab().setVisibility(View.VISIBLE);
                        investDetailView.getRecordHeadTab().setVisibility(View.VISIBLE);
                    }
                    if (viewPager.getOffscreenPageLimit() == 2) {
                        viewPager.setOffscreenPageLimit(1);
                    }
                    pagerAdapter.getItemPosition(pageViews.get(0));
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void resetPage() {
        viewPager.setCurrentItem(0);
        if (investDetailView != null) {
            investDetailView.scrollToTop();
        }
    }

    private TransactionPasswordDialog.PasswordConfirmListener textCallBack = new TransactionPasswordDialog.PasswordConfirmListener() {

        @Override
        public void onSubmit(String password) {
            // Called on submit; only a six-character password is invested, others are ignored.
            if (password.length() == 6) {
                invest(password);
            }
        }
    };

    void invest(String password) {
        // The lock is set before anything else, so a second tap cannot get through while the
        // loader appears.
        investing = true;
        investButton.setEnabled(false);
        TrackingLogger.logSubscribeClick(pageName, projectId);
        if (projectDetail != null) {
            HashMap<String, String> investMap = new HashMap<String, String>();
            // The analytics values are ints, so the rate and unit amount are truncated; for
            // example a year rate of 8.5 is sent as 8.
            MobclickAgent.onEventValue(this, "BidDeadline", investMap, projectDetail.getDeadline());
            MobclickAgent.onEventValue(this, "BidRate", investMap, (int) projectDetail.getYearRate());
            MobclickAgent.onEventValue(this, "BidAmount", investMap, (int) projectDetail.getUnitAmount());
        }
        loadingDialog = ProgressDialog.showWithTitle(this, "投资中，请稍候...", "成功后可在“我的投资”中查看记录");
        // Submitted as request 133 with the buyNum captured in onClick; onInvestResult or onError
        // handles the reply.
        request.submitTender(133, "", projectId, password, buyNum, "");
    }

    /**
     * Used by confirmBackDialog: onOk finishes the activity while the tender continues, and
     * onCancel leaves the user waiting on this page.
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

    private void showPayPassword() {
        // Skips the dialog if the activity is already closing.
        if (!isFinishing()) {
            payPasswordDialog = new TransactionPasswordDialog(this, textCallBack);
            // An empty amount shows 0.0; otherwise the stored text is parsed, for example "500.0"
            // becomes 500.0f.
            payPasswordDialog.showAmount(TextUtils.isEmpty(investAmountText) ? 0.0 : Float.valueOf(investAmountText).floatValue());
        }
    }

    private void refreshButton() {
        // When logged out, the login view is added only once; later resumes find loginView set and
        // skip this.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && loginView == null) {
            loginView = new LoginRegisterView(this);
            ((LinearLayout) findViewById(R.id.layLBtn)).addView(loginView);
            viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
        } else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            // A login that happened since the view was added removes it and reloads the detail for
            // the logged-in user.
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
                loginView = null;
                onReloadData();
            }
            // Reloads when the detail view reports that a top-up has started, so the balance and
            // detail are fetched again.
            if (investDetailView != null && investDetailView.isTopUpStarted()) {
                onReloadData();
            }
            investButton.setVisibility(View.VISIBLE);
            // Same styling rules as showProjectStatus, except that a null projectDetail also gets
            // the orange style here.
            if (projectDetail != null && projectDetail.getStatus() != STATUS_FINISH) {
                if (projectDetail.getStatus() == 3
                        || projectDetail.getStatus() == 6
                        || projectDetail.getStatus() == 7) {
                    investButton.setText("项目已完成");
                }
                if (projectDetail.getStatus() == 4) {
                    investButton.setText("项目已流标");
                }
                investButton.setBackgroundColor(getResources().getColor(R.color.btn_bg_gray));
                investButton.setTextColor(getResources().getColor(R.color.remark_tips));
                viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_login_button);
            } else {
                investButton.setBackgroundResource(R.drawable.btn_orange_right_angle_selector);
                investButton.setTextColor(getResources().getColor(R.color.white));
                viewHelper.setImageResource(R.id.imgTriangle, R.drawable.ic_weplan_details_investment_button);
            }
        }
    }

    private void onInvestResult(ResultInfo info) {
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }
        // Return code 1 means the tender was accepted; its subscribeId is kept for any later queue
        // query.
        if (info.getReturnCode() == 1) {
            subscribeId = info.getSubscribeId();
            gotoInvestResult(info);
        } else {
            investing = false;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            //投资失败埋点
            TrackingLogger.logSubscribeFailed(pageName, projectId, String.valueOf(buyNum * projectDetail.getUnitAmount()), info.getReturnCode());
            MessageUtils.showSnackbar("投资失败!");
            investButton.setEnabled(true);
        }
    }

    private void onQueueResult(ResultInfo info) {
        if (info != null && info.getReturnCode() == 1 && info.getResultObj() != null) {
            // A queue status of 1 opens the result page. Any other status, or an unusable reply,
            // schedules another check until queueCount equals maxQueueCount, and then shows the
            // waiting dialog.
            if (((PurchaseQueueResult) info.getResultObj()).getStatus() == 1) {
                gotoInvestResult(info);
            } else {
                if (queueCount == maxQueueCount) {
                    showQueueWaitingDialog();
                } else {
                    scheduleQueueCheck();
                }
            }
        } else {
            if (queueCount == maxQueueCount) {
                showQueueWaitingDialog();
            } else {
                scheduleQueueCheck();
            }
        }
    }

    private void gotoInvestResult(ResultInfo info) {
        investing = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The result page sees success: the caller gets RESULT_OK, the detail reloads, and the
        // record tab is marked unloaded so it fetches the new entry.
        resultCode = Activity.RESULT_OK;
        onReloadData();
        showProjectStatus();
        MyApplication.setNeedRefresh(true);
        if (recordView != null) {
            recordView.setRecordIsLoad(false);
        }
        Intent intent = new Intent(getApplicationContext(), InvestResultInfoActivity.class);
        intent.putExtra("arg1", true);
        // Formats the amount text that onBuyNumChanged last stored.
        intent.putExtra("arg2", MoneyFormatter.format(investAmountText));
        intent.putExtra("type", type);
        if (subType > 0) {
            intent.putExtra("subType", subType);
        } else {
            intent.putExtra("subType", profitTypeId);
        }
        intent.putExtra("InvestId", info.getSubscribeId());
        intent.putExtra("id", projectId);
        startActivityForResult(intent, REQUEST_CODE_PAY_RESULT);
    }

    private void scheduleQueueCheck() {
        // Each check waits the delay stored at queueParams[queueCount], then the counter moves on.
        if (queueCount < maxQueueCount) {
            mainHandler.sendEmptyMessageDelayed(CHECK_STATUS, queueParams.get(
                    queueCount).getMillisecond());
            queueCount++;
        }
    }

    private void showQueueWaitingDialog() {
        // Giving up on polling ends the investing state and re-enables the button, so the user can
        // leave or retry.
        investing = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        investButton.setEnabled(true);
        DialogUtil.showTipDialog(this,
                "投资仍在进行中，投资成功后可在我的投资中查看记录，投资失败后会有消息通知。感谢您的耐心等候",
                "我知道了", null);
    }

    private void confirmBackDialog() {
        // Only shown while investing; onKeyDown checks the same flag before calling this.
        if (investing) {
            DialogUtil.showConfirmDialog(this, "返回后，投资仍会在后台进行...",
                    "投资成功后可在“我的投资”中查看记录", "继续等待", "立即返回", dialogListener);
        }
    }

    VerticalViewPager.OnPageChangeListener pageChangeListener = new VerticalViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pageNumber) {
            // Page 0 shows the invest button and both head tabs; any other page hides them.
            switch (pageNumber) {
                case 0:
                    if (investButton.getVisibility() != View.VISIBLE) {
                        investButton.setVisibility(View.VISIBLE);
                        investDetailView.getInvestHeadTab().setVisibility(View.VISIBLE);
                        investDetailView.getRecordHeadTab().setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (investButton.getVisibility() == View.VISIBLE) {
                        investButton.setVisibility(View.GONE);
                        investDetailView.getInvestHeadTab().setVisibility(View.GONE);
                        investDetailView.getRecordHeadTab().setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };
}
