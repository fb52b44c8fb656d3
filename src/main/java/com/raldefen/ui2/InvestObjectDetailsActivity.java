/*
 * Loads one loan project's details under request code 107 and shows them on two vertically paged
 * views, with an invest button whose text and colour follow the project status. For some product
 * type ids, an open project also gets a per-second countdown: a Timer runs
 * ObjectDetailsRefreshTask, and each onResult call with code 1 shows the remaining time and counts
 * one second down. Pausing stops the timer and saves the time. Resuming subtracts the elapsed
 * seconds and restarts the countdown, or marks the project ended with status 109.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestObjectDtail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.InvestObjectDetailView;
import com.raldefen.ui.view.InvestObjectDetailView2;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 借款标详情页
 */
@SuppressWarnings("deprecation")
public class InvestObjectDetailsActivity extends BaseActivity implements View.OnClickListener {
    protected ProjectRequests dataRequester;
    private ViewHolder viewFinder;

    private RelativeLayout loginPromptContainer;
    private LoginRegisterView loginPromptView;
    private Button investButton;
    List<View> pages;
    VerticalViewPager viewPager;
    InvestObjectDetailView2 projectFragment;
    InvestObjectDetailView detailFragment;
    protected String projectId;
    protected int investType;
    protected int investSubType;
    protected int profitTypeId;
    /**
     * Stays 0 unless investType is 99; sent with every detail request.
     */
    private int loadMode;
    private InvestObjectDtail investDetail;
    VerticalViewPager.OnPageChangeListener pageChangeListener = new ObjectDetailsPageChangeListener(this);

    PagerAdapter2 pagerAdapter = new ObjectDetailsPagerAdapter(this);

    /**
     * detailFragment takes projectId and the types, so this must run after onCreate reads the
     * intent extras.
     */
    private void initViews() {
        viewFinder = new ViewHolder(findViewById(R.id.rLMain), this);
        viewFinder.findClickable(R.id.btnInvest);
        loginPromptContainer = (RelativeLayout) viewFinder.findView(R.id.layLBtn);
        loginPromptView = new LoginRegisterView(this);
        loginPromptContainer.addView(loginPromptView);
        investButton = (Button) viewFinder.findView(R.id.btnInvest);
        //初始化ViewPager
        pages = new ArrayList<View>();
        projectFragment = new InvestObjectDetailView2(this, this);
        detailFragment = new InvestObjectDetailView(this, getSupportFragmentManager(), projectId, investType, investSubType);
        pages.add(projectFragment);
        pages.add(detailFragment);
        viewPager = (VerticalViewPager) viewFinder.findView(R.id.verticalViewPager);
        viewPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(R.color.app_background)));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Cancelling any running timer first keeps a single countdown going; the new task runs at once
     * and then every 1000 ms.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new ObjectDetailsRefreshTask(this), 0, 1000);
    }

    //按项目状态设置投资按钮
    private void updateInvestButton() {
        // Status 2 keeps the yellow selector and the buy text, and 4 shows the failed text. Any
        // other status, including 109 after the countdown, gets the plain button colour and the
        // finished text.
        investButton.setBackgroundResource(R.drawable.btn_yellow_invest_selector);
        investButton.setTextColor(getResources().getColor(R.color.white));
        if (investDetail.getStatus() == 2) {
            investButton.setText("马上购买");
        } else {
            investButton.setBackgroundColor(getResources().getColor(R.color.invest_button));
            investButton.setTextColor(getResources().getColor(R.color.white));
            if (investDetail.getStatus() == 4) {
                investButton.setText("项目已流标");
            } else {
                investButton.setText("项目已完成");
            }
        }
    }

    /**
     * Seconds left on the countdown, set from the detail's end time and lowered by one per tick or
     * by the time spent paused.
     */
    private long remainingSeconds;
    private Timer countdownTimer;

    @Override
    protected void onRequestState(int requestCode, int requestState) {

    }

    @Override
    protected void onResult(int requestCode, int requestState, ResultInfo resultInfo) {
        switch (requestCode) {
            case 107:
                if (resultInfo != null && resultInfo.getResultObj() != null) {
                    investDetail = (InvestObjectDtail) resultInfo.getResultObj();
                    // The end time is cast to int before it is stored in the long field.
                    remainingSeconds = (int) investDetail.getInvestEndTime();
                    updateInvestButton();
                    projectFragment.setData(investDetail);
                    detailFragment.setCommonProblemsUrl(investDetail.getCommonProblemsUrl());
                    // A countdown starts only for type ids 15, 20, 24, 25 or 28, with status 2 and
                    // a positive remaining time; onResume repeats the same checks.
                    if (!(investDetail.getTypeId() == 15 || investDetail.getTypeId() == 24 || investDetail.getTypeId() == 25 || investDetail.getTypeId() == 28  || investDetail.getTypeId() == 20)) {
                        break;
                    }
                    if (investDetail.getStatus() != 2) {
                        break;
                    }
                    if (remainingSeconds <= 0) {
                        break;
                    }
                    startCountdown();
                }
                break;
            case 1:
                // At zero the timer stops, the countdown view resets and the status becomes 109,
                // so an invest tap shows the ended notice. Example: with 2 seconds left, ticks
                // show 2, then 1, and the third tick ends the countdown.
                if (remainingSeconds <= 0) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                    projectFragment.resetCountdown();
                    investDetail.setStatus(109);
                } else {
                    projectFragment.setCountdown(DateFormatUtils.formatDurationHtml(remainingSeconds));
                    remainingSeconds--;
                }
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultInfo) {

    }


    @Override
    protected void onLeftClick() {

    }

	@Override
    protected void onReloadData() {
        dataRequester.getObjectProjectDetail(107,
                getString(R.string.tips_load_data), projectId, loadMode);
    }

    @Override
    public void refreshData() {
        // The page name joins the class name and the product name with "|".
        pageName = getClass().getSimpleName() + "|" + WealthStatusHelper.getInstance().getProductName(investType, investSubType, false);
        requestKey = "ToAppScatteredDetails";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //投资
            case R.id.btnInvest:
                // Taps do nothing while logged out or before the detail loads. Status 2 opens
                // payment, status 109 shows a notice, and other statuses do nothing.
                if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()) && investDetail != null) {
                    if (investDetail.getStatus() == 2) {
                        Intent intent = new Intent(MyApplication.getInstance(), InvestPayActivity.class);
                        intent.putExtra("id", projectId);
                        intent.putExtra("type", investType);
                        intent.putExtra("subType", investSubType);
                        startActivity(intent);
                    } else if (investDetail.getStatus() == 109) {
                        MessageUtils.showSnackbar("项目已结束");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_object_details_base);
        ActivityStack.addActivity(this);
        setRequestId(107);
        dataRequester = new ProjectRequests(this, mainHandler);
        projectId = getIntent().getStringExtra("id");
        investType = getIntent().getIntExtra("type", 0);
        investSubType = getIntent().getIntExtra("subType", 0);
        profitTypeId = getIntent().getIntExtra("ProfitTypeId", 0);
        setTitleText(WealthStatusHelper.getInstance().getProductName(investType, investSubType, false));
        // A positive sub type is sent as the second request parameter; otherwise the ProfitTypeId
        // extra is sent.
        if (investSubType > 0) {
            setRequestParams(investType, investSubType);
        } else {
            setRequestParams(investType, profitTypeId);
        }

        if (investType == 99) {
            loadMode = 1;
        }
        initViews();
        dataRequester.getObjectProjectDetail(107,
                getString(R.string.tips_load_data), projectId, loadMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running countdown with time left saves the pause moment, which onResume uses to
        // work out the elapsed time.
        if (countdownTimer != null && remainingSeconds > 0) {
            countdownTimer.cancel();
            countdownTimer = null;
            PreferenceHelper.getInstance().putLong("residualTime_object", System.currentTimeMillis());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged out shows the login prompt and hides the invest button; logged in does the
        // reverse.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            loginPromptView.setVisibility(View.VISIBLE);
            investButton.setVisibility(View.GONE);
        } else {
            loginPromptView.setVisibility(View.GONE);
            investButton.setVisibility(View.VISIBLE);
        }
        // On the first resume the detail has not loaded yet, so the countdown part is skipped and
        // onResult starts it instead.
        if (investDetail == null) {
            return;
        }
        if (investDetail.getStatus() != 2) {
            return;
        }
        if (remainingSeconds <= 0) {
            return;
        }
        if (investDetail.getTypeId() == 15 || investDetail.getTypeId() == 24 || investDetail.getTypeId() == 25 || investDetail.getTypeId() == 28  || investDetail.getTypeId() == 20) {
            long endTime = PreferenceHelper.getInstance().getLong("residualTime_object");
            // Example: paused with 300 seconds left and resumed 45 seconds later gives 255 and a
            // new countdown; after 400 seconds the result is negative and the project is marked
            // ended.
            long time = (System.currentTimeMillis() - endTime) / 1000;
            remainingSeconds = remainingSeconds - time;
            if (remainingSeconds > 0) {
                startCountdown();
            } else {
                projectFragment.resetCountdown();
                investDetail.setStatus(109);
            }
        }
    }

}
