/*
 * Shows one investment item's details and drives its invest button. onCreate reads the id, type
 * and subType from the launching intent, builds a two-page vertical pager and requests the item
 * under id 107. onResult fills both pages and styles the button by the item's status. For status 0
 * a one-second Timer counts residualSeconds down, and each tick (message 1) either shows the time
 * left or switches the button to buy mode by setting status 1. onPause and onResume keep the
 * countdown correct while the screen is hidden by storing a timestamp in preferences.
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
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WeObjectInfo;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.ui.view.WeObjectDetailsView;
import com.raldefen.ui.view.WeObjectMoreDetailsView;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.verticalpager.PagerAdapter2;
import com.raldefen.view.verticalpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @TODO: 投资-微项目详情
 */
public class InVestWeObjectDetailsActivity extends BaseActivity implements
    View.OnClickListener {
  /**
   * Two pages are stacked vertically: index 0 is detailsView and index 1 is questionsView, in the
   * order they are added in initViews().
   */
  VerticalViewPager verticalPager;
  /**
   * Backing list for the pager pages, filled in initViews with the details page and then the
   * questions page.
   */
  List<View> pageViews;
  WeObjectDetailsView detailsView;
  WeObjectMoreDetailsView questionsView;
  /**
   * The adapter and the page listener are both built from this activity when the instance is
   * constructed; initViews attaches them to the pager.
   */
  PagerAdapter2 pagerAdapter = new InvestDetailsPagerAdapter(this);
  VerticalViewPager.OnPageChangeListener pageChangeListener = new InvestDetailsPageChangeListener(this);

  private LoginRegisterView loginTipView;

  /**
   * Copied from the "type" and "subType" intent extras (default 0) in onCreate and passed on to
   * the payment screen.
   */
  protected int productType;
  protected int productSubType;
  /**
   * Item id from the "id" extra, used for every detail request and passed to the questions page
   * and the payment screen.
   */
  protected String weObjectId;
  private WeObjectInfo weObjectInfo;
  protected ProjectRequests requester;
  private ViewHolder viewHelper;
  private RelativeLayout bottomLayout;
  private Button investButton;
  /**
   * 距离开放时间
   */
  private long residualSeconds;
  /**
   * 刷新定时器
   */
  private Timer countdownTimer;

  @Override
  protected void onRequestState(int what, int state) {
  }

  @Override
  protected void onResult(int what, int code, ResultInfo result) {
    // Id 107 is the detail response; id 1 is a countdown tick.
    switch (what) {
      case 107:
        if (result != null && result.getResultObj() != null) {
          WeObjectInfo item = (WeObjectInfo) result.getResultObj();
          weObjectInfo = item;
          // Seconds left until the item opens, consumed one per countdown tick.
          residualSeconds = (int) item.getResidualTime();
          setTitleText(item.getTypeName());
          detailsView.setData(item);
          questionsView.setCommonProblemsUrl(item.getCommonProblemsUrl());
          // This must run after weObjectInfo is assigned, because updateInvestButton() reads its status.
          updateInvestButton();
        }
        break;
      case 1:
        // When the count reaches zero the timer stops and the status is set to 1 locally, which is
        // what lets onClick open the payment screen. Starting at 2, the ticks show 2, then 1, and
        // the third tick switches to buy mode.
        if (residualSeconds <= 0) {
          countdownTimer.cancel();
          countdownTimer = null;
          investButton.setText("马上购买");
          weObjectInfo.setStatusId(1);
        } else {
          investButton.setText("离开放还有: " + DateFormatUtils.formatDuration((double) residualSeconds));
          residualSeconds = residualSeconds - 1;
        }
        break;
    }
  }

  @Override
  protected void onError(int what, ResultErrorInfo errorInfo) {
  }

  @Override
  protected void onReloadData() {
    // Re-issues the same detail request as onCreate, under the id 107 that onResult handles.
    requester.getWeObjectInfo(
        107, getString(R.string.tips_load_data),
        weObjectId);
  }

  @Override
  protected void onLeftClick() {
  }

  private void initViews() {
    viewHelper = new ViewHolder(findViewById(R.id.rLMain), this);
    bottomLayout = (RelativeLayout) viewHelper.findView(R.id.layLBtn);
    investButton = (Button) viewHelper.findView(R.id.btnInvest);
    viewHelper.findClickable(R.id.btnInvest);

    loginTipView = new LoginRegisterView(this);
    bottomLayout.addView(loginTipView);

    pageViews = new ArrayList<>();
    detailsView = new WeObjectDetailsView(this, this);
    // The questions page needs weObjectId, so onCreate must read the intent before calling
    // initViews.
    questionsView = new WeObjectMoreDetailsView(this, getSupportFragmentManager(), weObjectId);
    pageViews.add(detailsView);
    pageViews.add(questionsView);

    verticalPager = (VerticalViewPager) viewHelper.findView(R.id.verticalViewPager);
    verticalPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(
        R.color.app_background)));
    verticalPager.setAdapter(pagerAdapter);
    verticalPager.setOnPageChangeListener(pageChangeListener);
    viewHelper.findClickable(R.id.btnInvest);
  }

  private void updateInvestButton() {
    // The yellow selector and white text are applied first, so any status other than 0, 1 or 2
    // keeps this style and whatever text the button already shows.
    investButton.setBackgroundResource(R.drawable.btn_yellow_invest_selector);
    investButton.setTextColor(getResources().getColor(R.color.white));
    // Status 0 means not yet open and starts the countdown, 1 means open for purchase, and 2 means
    // finished and gets a flat color background instead of the selector.
    if (weObjectInfo.getStatusId() == 0) {
      startCountdown();
    } else if (weObjectInfo.getStatusId() == 1) {
      investButton.setText("马上购买");
    } else if (weObjectInfo.getStatusId() == 2) {
      investButton.setBackgroundColor(getResources().getColor(R.color.invest_button));
      investButton.setTextColor(getResources().getColor(R.color.white));
      investButton.setText("项目已完成");
    }
  }

  /**
   * @TODO:时间倒数 = 到标时间
   */
  private void startCountdown() {
    // Cancelling any running timer first keeps a single task ticking, so repeated calls from
    // onResult and onResume do not make the count drop faster than once a second.
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
    countdownTimer = new Timer();
    // Zero delay runs the first tick at once, then once every 1000 ms.
    countdownTimer.schedule(new InvestDetailsRefreshTask(this), 0, 1000);
  }

  @Override
  public void refreshData() {
    String name = getIntent().getStringExtra("ProductReferredName");
    // The page name is the class name, plus "|" and the "ProductReferredName" extra when it is
    // present, e.g. "InVestWeObjectDetailsActivity|Plan A".
    pageName = getClass().getSimpleName() + (TextUtils.isEmpty(name) ? "" : ("|" + name));
    requestKey = "ToAppWePlanDetails";
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btnInvest:
        // A click does nothing unless a user is logged in and the item has loaded with status 1.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
          return;
        }
        if (weObjectInfo == null || weObjectInfo.getStatusId() != 1) {
          return;
        }
        Intent intent = new Intent(MyApplication.getInstance(), InvestPayActivity.class);
        intent.putExtra("id", weObjectId);
        intent.putExtra("type", productType);
        intent.putExtra("subType", productSubType);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityStack.addActivity(this);
    setContentView(R.layout.invest_we_object_details_base);
    // Registers 107 as this screen's request id, the same id the detail request below uses.
    setRequestId(107);
    requester = new ProjectRequests(this, mainHandler);
    weObjectId = getIntent().getStringExtra("id");
    productType = getIntent().getIntExtra("type", 0);
    productSubType = getIntent().getIntExtra("subType", 0);
    setRequestParams(productType, productSubType);
    // initViews must run after setContentView, because it looks up views in that layout, and after
    // weObjectId is read.
    initViews();
    requester.getWeObjectInfo(107, getString(R.string.tips_load_data), weObjectId);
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
    // A countdown is saved only while it is running with time left: the timer stops and the
    // current wall-clock time in milliseconds goes under "residualTime" for onResume.
    if (countdownTimer != null && residualSeconds > 0) {
      countdownTimer.cancel();
      countdownTimer = null;
      PreferenceHelper.getInstance().putLong("residualTime", System.currentTimeMillis());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Without a logged-in user, the login prompt takes the invest button's place in the bottom
    // bar.
    if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
      loginTipView.setVisibility(View.VISIBLE);
      investButton.setVisibility(View.GONE);
    } else {
      loginTipView.setVisibility(View.GONE);
      investButton.setVisibility(View.VISIBLE);
    }

    if (weObjectInfo != null && weObjectInfo.getStatusId() == 0 && residualSeconds > 0) {
      // The whole seconds elapsed since onPause are subtracted. With 90 s left and a 30,500 ms
      // pause, sec is 30 and 60 s remain, so the countdown restarts. A 120 s pause gives -30, so
      // the button switches straight to buy mode with status 1.
      long time = PreferenceHelper.getInstance().getLong("residualTime");
      long sec = (System.currentTimeMillis() - time) / 1000;
      residualSeconds = residualSeconds - sec;
      if (residualSeconds > 0) {
        startCountdown();
      } else {
        investButton.setText("马上购买");
        weObjectInfo.setStatusId(1);
      }
    }
  }
}
