/*
 * Shows the current-deposit account screen: a header with holdings, accumulated and yesterday's
 * interest, rate, horizon and open amount, plus a footer that depends on whether a user is logged
 * in. onCreate builds the HqbApi client and wires the views. Each onResume picks the footer and
 * requests the project detail under action 163, and pulling down the scroll view requests it
 * again. The reply reaches onResult, which stores it in the static hqbInfo and fills the views
 * through bindHqbData. onClick routes taps to login, record, detail, transfer-in and transfer-out
 * screens, and sends users without a current user id to login first.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.HqbInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.CountdownView;
import com.raldefen.view.MagicTextView;
import com.raldefen.view.PullDownScrollView;

/**
 * 活期宝
 */
public class HqbActivity extends BaseActivity implements PullDownScrollView.OnPullDownListener {
    public static final String TAG = HqbActivity.class.getSimpleName();

    private ViewHolder viewFinder;
    private MagicTextView yesterdayProfitView;
    private TextView profitTipView;
    private MagicTextView amountView;
    private MagicTextView earnedInterestView;
    private TextView interestView;
    private TextView horizonView;
    private MagicTextView openMoneyView;
    private CountdownView countdownView;

    public PullDownScrollView scrollView;

    private RelativeLayout headerLayout;
    private LinearLayout remainTimeLayout;
    private LinearLayout footerLoggedIn;
    private LinearLayout footerLoggedOut;

    private HqbApi requestClient;
    private LoginRegisterView footerPopup;

    /**
     * Static, so the last loaded detail outlives this activity instance; both onClick and
     * bindHqbData read it. A null result in onResult leaves it untouched.
     */
    private static HqbInfo hqbInfo;

    /**
     * 判断显示视图
     */
    private void showFooterAndLoad() {
        // With no user id and a null footerPopup, the logged-out footer shows. With no user id and
        // a non-null footerPopup, neither branch runs and both footers keep their visibility. The
        // detail is reloaded in every case.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && footerPopup == null) {
            footerLoggedIn.setVisibility(View.GONE);
            footerLoggedOut.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            //已登录状态
            footerLoggedIn.setVisibility(View.VISIBLE);
            footerLoggedOut.setVisibility(View.GONE);
        }
        loadHqbDetail();
    }

    /**
     * 加载数据
     */
    private void loadHqbDetail() {
        // 163 is also the action that onResult matches, so this reply is bound there through
        // bindHqbData.
        requestClient.getHqbProjectDetail(163);
    }

    /**
     * 初始化当前页面视图
     */
    private void initViews() {
        hideTitleBar(); //隐藏标题栏
        viewFinder = new ViewHolder(findViewById(R.id.llyMain), null);
        scrollView = (PullDownScrollView) viewFinder.findView(R.id.pdsv_hqb);
        yesterdayProfitView = (MagicTextView) viewFinder.findView(R.id.mtv_yesterday_profit);
        amountView = (MagicTextView) viewFinder.findView(R.id.mtv_amount);
        earnedInterestView = (MagicTextView) viewFinder.findView(R.id.mtv_earned_interest);
        openMoneyView = (MagicTextView) viewFinder.findView(R.id.mtv_open_money);
        footerLoggedIn = (LinearLayout) viewFinder.findView(R.id.ll_footer);
        footerLoggedOut = (LinearLayout) viewFinder.findView(R.id.ll_footer_lr);
        interestView = (TextView) viewFinder.findView(R.id.tv_interest);
        horizonView = (TextView) viewFinder.findView(R.id.tv_invest_horizon);
        profitTipView = (TextView) viewFinder.findView(R.id.tv_hqb_profit_tip);
        countdownView = (CountdownView) viewFinder.findView(R.id.tv_open_remain_time);
        remainTimeLayout = (LinearLayout) viewFinder.findView(R.id.rl_remain_time);
        headerLayout = (RelativeLayout) viewFinder.findView(R.id.ll_header);
        // The header view goes to the scroll view, and this activity becomes its pull-down
        // listener, so onRefresh reloads the detail.
        scrollView.setHeader(headerLayout);
        scrollView.setOnPullDownListener(this); //设置下拉刷新的监听
    }

      /**
     * 给数据加值
     */
    private void bindHqbData() {
        if (hqbInfo != null) {
            amountView.setValue(hqbInfo.getAmount());
            amountView.onScrollChanged(10001, 0);
            earnedInterestView.setValue(hqbInfo.getEarnedInterest());
            earnedInterestView.onScrollChanged(10001, 0);
            // A zero yesterday interest shows a text tip instead of the animated number.
            if (hqbInfo.getYestodayInterest() == Double.parseDouble("0")) {
                yesterdayProfitView.setText(getString(R.string.str_hqb_no_profit_tip));
            } else {
                yesterdayProfitView.setValue(hqbInfo.getYestodayInterest());
                yesterdayProfitView.onScrollChanged(10001, 0);
            }

            // The profit tip shows only for holdings strictly between 0 and 100: 50 shows it,
            // while 0 or 100 clears it.
            if (hqbInfo.getAmount() > 0 && hqbInfo.getAmount() < 100) {
                profitTipView.setText(getString(R.string.str_hqb_profit_tip));
            } else {
                profitTipView.setText("");
            }

            interestView.setText(hqbInfo.getInterest() + "%");
            horizonView.setText(hqbInfo.getInvestHorizon());
            // The open amount arrives as a string and is parsed as a double, so it must hold a
            // number.
            double openMoney = Double.parseDouble(hqbInfo.getOpenAmount());
            openMoneyView.setValue(openMoney);
            openMoneyView.onScrollChanged(10001, 0);
            // When nothing is open, the remaining-time row appears and a countdown starts from
            // getAddDate, read as whole minutes.
            if (openMoney == 0) {
                remainTimeLayout.setVisibility(View.VISIBLE);
                String time = hqbInfo.getAddDate();
                if (!TextUtils.isEmpty(time)) {
                    // Minutes become milliseconds: "5" gives 60 * 5 * 1000 = 300000. The leading
                    // long factor makes the product a long, so large values do not overflow int.
                    long remainTime = 60L * Integer.parseInt(time) * 1000L;
                    countdownView.setCountdown(remainTime);
                } else {
                    // An empty time sets the countdown to zero.
                    countdownView.setCountdown(0L);
                }
            } else {
                remainTimeLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 跳转登录页面
     */
    private void gotoLogin() {
        // The where_from extra tags this login request with "hqb".
        startActivity(new Intent(this, IndexLoginActivity.class).putExtra("where_from", "hqb"));
    }


    @Override
    protected void onRequestState(int action, int state) {
    }

    @Override
    protected void onResult(int action, int page, ResultInfo result) {
        // A null result is dropped, so whatever detail was shown before stays on screen.
        if(result == null){
            return;
        }
        switch (action) {
            case 163:
                hqbInfo = (HqbInfo) result.getResultObj();
                bindHqbData(); //添加数据
                break;
            default:
                break;
        }
    }


    @Override
    protected void onError(int action, ResultErrorInfo error) {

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
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        loadHqbDetail();
    }

    /**
     * 点击监听
     * @param v
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Back finishes the activity and then calls the empty onLeftClick.
            case R.id.iv_back:
                //返回
                finish();
                onLeftClick();
                break;
            case R.id.btnLogin:
                intent = new Intent(MyApplication.getInstance(),
                        IndexLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.btnRegister:
                intent = new Intent(MyApplication.getInstance(),
                        IndexRegisterActivity.class);
                startActivity(intent);
                break;
            // Holdings and accumulated-interest taps need a current user id; without one they go
            // to login instead of the record screens.
            case R.id.ll_amount:
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    gotoLogin();
                } else {
                    intent = new Intent(this, HqbTransactionRecordingActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_earned_interest:
                //累计获取
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    gotoLogin();
                } else {
                    intent = new Intent(this, HqbEarningsRecordActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.btn_hqb_detail:
                //按钮添加详情说明
                if (hqbInfo != null) {
                    startActivity(new Intent(this, HqbDetailIntroduceActivity.class).putExtra("ProjectId", hqbInfo.getProjectId()));
                } else {
                    startActivity(new Intent(this, HqbDetailIntroduceActivity.class).putExtra("ProjectId", ""));
                    finish();
                }
                break;
            case R.id.btn_trun_in:

                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    gotoLogin();
                } else {
                    // Transfer-in needs both a logged-in user and loaded detail, since it passes
                    // the project id; without detail a failure snackbar shows.
                    if (hqbInfo != null) {
                        startActivity(new Intent(this, HqbTurnToActivity.class).putExtra("ProjectId", hqbInfo.getProjectId()));
                    } else {
                        MessageUtils.showSnackbar(getString(R.string.str_failure));
                    }

                }
                break;
            case R.id.btn_turn_out:
                //转出
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    gotoLogin();
                } else {
                    startActivity(new Intent(this, HqbRollOutActivity.class));
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqb);
        // The client must exist before onResume calls showFooterAndLoad, which sends the request.
        requestClient = new HqbApi(this, mainHandler);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so login-state changes made elsewhere update the
        // footer and the detail is fetched again.
        showFooterAndLoad();
    }
}
