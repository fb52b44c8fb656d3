/*
 * Builds the logged-in user's account screen: avatar, name, member level, balances, the next
 * repayment, treasure-box and security badges, plus entry points to the account pages. bindViews
 * wires every tappable row to onClick, which mostly passes through checkLogin before opening an
 * activity. Data arrives in two chained requests: loadWealth sends request 119, and its result in
 * onResult fires request 120, whose result is merged into the stored userWealth. onResume repaints
 * from cached session values, a broadcast receiver registered in onCreate and removed in onDestroy
 * can trigger reloads, and a background task compares the published app version with the installed
 * one to light the settings dot.
 */
package com.raldefen.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserVerification;
import com.raldefen.bean.UserWealth;
import com.raldefen.request.WealthRequests;
import com.raldefen.ui.account.UserSession;
import com.raldefen.ui2.ADWebViewActivity;
import com.raldefen.ui2.HqbActivity;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestCalendarActivity;
import com.raldefen.ui2.MyAutoBidList;
import com.raldefen.ui2.MyBillListActivity;
import com.raldefen.ui2.MyInvestListActivity;
import com.raldefen.ui2.MyLoanListActivity;
import com.raldefen.ui2.MySafeCenterActivity;
import com.raldefen.ui2.MySettingActivity;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.ui2.MyTreasureBoxActivity;
import com.raldefen.ui2.MyUserInfoActivity;
import com.raldefen.ui2.MyWithDrawNewActivity;
import com.raldefen.ui.view.UnloginBottomView;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiHelper;
import com.raldefen.util.UiUtil;
import com.raldefen.util.autoupdate.UpdateChecker;
import com.raldefen.util.autoupdate.VersionXmlParser;
import com.raldefen.view.CircleImageView;
import com.raldefen.view.MagicTextView;
import com.raldefen.view.ObservableScrollView;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 个人中心
 *
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    RelativeLayout wealthLayout;
    //签到 未签到布局
    View signView;
    RelativeLayout toolLayout, accountLayout;
    private RelativeLayout autoBidLayout, memberLayout, inviteLayout;
    LinearLayout contentLayout;
    private LinearLayout settingLayout;
    private LinearLayout bidLayout, loanLayout, hqbLayout, personalInfoLayout;
    private RelativeLayout safeCenterLayout, treasureBoxLayout;
    RelativeLayout myRootLayout;
    //加载的菊花图
    private ImageView spinnerImage;
    boolean loaded = false;
    //动画
    private AnimationDrawable spinnerAnimation;
    //圆形显示头像
    private CircleImageView avatarView;
    //头像地址
    private String headImageUrl;
    private String userName;
    private String levelText;
    /**
     * Holds -1 as the logged-out marker; showLoggedOut is the only place here that writes it.
     */
    private int memberLevelIndex = -1;
    /**
     * Makes setUserVisibleHint load the wealth data at most once per fragment instance.
     */
    private boolean hasLoadedData = false;
    /**
     * Package-visible flag; no method here reads or writes it.
     */
    boolean pendingRefresh = false;
    private ImageView boxUnreadIcon, safeCenterWarningIcon, settingRedDot, wealthVisibleToggle;
    ImageView wealthBgImage, wealthSurfaceImage;
    private TextView userNameText, memberText, nextPayAmountText, nextPayTimeText;
    private TextView loanMoneyText, loanMoneyMaskText, hqbYesterdayInterestText, bidMoneyText, bidMoneyMaskText;
    private TextView aviMoneyMaskText, wealthTotalMaskText, billText;
    private MagicTextView wealthTotalText;
    //获取数据
    private WealthRequests apiRequest;
    private LinearLayout signOutLine, rechargeLayout, nextPayMaskLayout, nextPayLayout;
    public ObservableScrollView scrollView;
    /**
     * Result of request 119, later patched in place by request 120; null until the first 119
     * result arrives.
     */
    private UserWealth userWealth;
    private MagicTextView aviMoneyText;
    /**
     * When true, the masked placeholders are shown and the real amounts hidden. It is saved per
     * user id under the suffix "isShowMyStartsVisible", so each account keeps its own choice.
     */
    private boolean showMoneyVisible;
    /**
     * Set when the instance is created, so the null guard in onVisibleLoad never stops a load.
     */
    private String simpleClassName = getClass().getSimpleName();
    private UnloginBottomView unloginBottomView;
    //当前用户信息
    private UserVerification userVerification;
    /**
     * Unread prize count from request 120. It drives the treasure-box badge, is passed to the
     * treasure-box screen, and is reset to 0 after that screen opens.
     */
    public int prizeCount;
    /**
     * Screen dimensions array filled by loadScreenSize during bindViews.
     */
    int[] screenSize;

    /**
     * Receives this fragment so it can react to scrolling; bindViews attaches it to scrollView.
     */
    ObservableScrollView.ScrollViewListener scrollListener = new ScrollAnimationListener(this);

    /**
     * 绑定控件
     *
     * @param view
     */
    private void bindViews(View view) {

        // Looks up every view and attaches this fragment as click listener, so onClick must have a
        // case for each id registered here. It must run before any method that touches these
        // fields, which is why onCreateView calls it right after inflating.
        view.findViewById(R.id.ll_my_financ_calendar).setOnClickListener(this);
        myRootLayout = (RelativeLayout) view.findViewById(R.id.rl_my);
        view.findViewById(R.id.ll_my_wealth_total).setOnClickListener(this);
        wealthVisibleToggle = (ImageView) view.findViewById(R.id.iv_my_wealth_visible);
        wealthVisibleToggle.setOnClickListener(this);
        //总资产
        wealthTotalText = (MagicTextView) view.findViewById(R.id.tv_my_wealth_total);
        wealthTotalMaskText = (TextView) view.findViewById(R.id.tv_my_wealth_total_xixi);
        //下一期
        nextPayMaskLayout = (LinearLayout) view.findViewById(R.id.ll_my_next_pay_xixi);
        //可用余额
        aviMoneyMaskText = (TextView) view.findViewById(R.id.tv_my_avi_menoy_xixi);
        bidMoneyMaskText = (TextView) view.findViewById(R.id.tv_my_bid_menoy_xixi);
        loanMoneyMaskText = (TextView) view.findViewById(R.id.tv_my_loan_menoy_xixi);
        wealthSurfaceImage = (ImageView) view.findViewById(R.id.iv_wealth_surface);
        wealthLayout = (RelativeLayout) view.findViewById(R.id.rl_my_layout);
        signView = view.findViewById(R.id.rl_my_sign);
        wealthBgImage = (ImageView) view.findViewById(R.id.iv_wealth_bg);
        //登出
        signOutLine = (LinearLayout) view.findViewById(R.id.ll_sign_out_line);
        rechargeLayout = (LinearLayout) view.findViewById(R.id.ll_my_recharge);
        accountLayout = (RelativeLayout) view.findViewById(R.id.rl_my_account);
        toolLayout = (RelativeLayout) view.findViewById(R.id.rl_lay_rtool);
        contentLayout = (LinearLayout) view.findViewById(R.id.layLContent);
        spinnerImage = (ImageView) view.findViewById(R.id.spinnerImageView);
        bidLayout = (LinearLayout) view.findViewById(R.id.llyMyBid);
        loanLayout = (LinearLayout) view.findViewById(R.id.llyMyLoan);
        hqbLayout = (LinearLayout) view.findViewById(R.id.llyMyHqb);
        treasureBoxLayout = (RelativeLayout) view.findViewById(R.id.rl_my_box);
        safeCenterLayout = (RelativeLayout) view.findViewById(R.id.rl_mysafe_center);
        autoBidLayout = (RelativeLayout) view.findViewById(R.id.rl_myauto_bid);
        memberLayout = (RelativeLayout) view.findViewById(R.id.rl_mymember);
        inviteLayout = (RelativeLayout) view.findViewById(R.id.rl_myinvite);
        avatarView = (CircleImageView) view.findViewById(R.id.civMyAvatar);
        // Draws the round avatar without a hardware or software layer.
        avatarView.setLayerType(View.LAYER_TYPE_NONE, null);
        scrollView = (ObservableScrollView) view.findViewById(R.id.prsMy);
        // On devices whose brand string contains this name, over-scroll glow and stretch on the
        // scroll view are turned off.
        if (Build.BRAND.toLowerCase().contains("meizu")) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        userNameText = (TextView) view.findViewById(R.id.tvMyName);
        memberText = (TextView) view.findViewById(R.id.tv_my_member);
        aviMoneyText = (MagicTextView) view.findViewById(R.id.tvMyAviMenoy);
        nextPayLayout = (LinearLayout) view.findViewById(R.id.layMyNextPay);
        nextPayAmountText = (TextView) view.findViewById(R.id.tv_my_next_pay);
        nextPayTimeText = (TextView) view.findViewById(R.id.tv_my_next_pay_time);
        bidMoneyText = (TextView) view.findViewById(R.id.tvMyBidMenoy);
        loanMoneyText = (TextView) view.findViewById(R.id.tvMyLoanMenoy);
        hqbYesterdayInterestText = (TextView) view.findViewById(R.id.tv_my_hqb_yesterday_interest);
        boxUnreadIcon = (ImageView) view.findViewById(R.id.ivMyBoxUnread);
        settingRedDot = (ImageView) view.findViewById(R.id.ivMySettingReddot);
        safeCenterWarningIcon = (ImageView) view.findViewById(R.id.ivMySafeCenterWarning);
        settingLayout = (LinearLayout) view.findViewById(R.id.llySetting);
        billText = (TextView) view.findViewById(R.id.tv_bill);
        autoBidLayout.setOnClickListener(this);
        safeCenterLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        bidLayout.setOnClickListener(this);
        treasureBoxLayout.setOnClickListener(this);
        loanLayout.setOnClickListener(this);
        hqbLayout.setOnClickListener(this);
        //点击头像，跳转到个人信息界面
        personalInfoLayout = (LinearLayout) view.findViewById(R.id.llyMyPersonalInfo);
        personalInfoLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_my_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_my_with_draw).setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_bill).setOnClickListener(this);
        view.findViewById(R.id.tv_phone_kefu).setOnClickListener(this);
        // The next-payment row starts hidden; only a request-120 result with a non-empty date
        // shows it again.
        nextPayLayout.setVisibility(View.GONE);
        scrollView.setScrollViewListener(scrollListener);
        loadScreenSize(getActivity());
        unloginBottomView = (UnloginBottomView) view.findViewById(R.id.unlogin_bottom_view);
        // Adds a layout listener on the wealth block that gets this fragment; it runs on every
        // global layout pass of that view tree.
        wealthLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new FooterLayoutListener(this)
        );
    }

    /**
     * 是否显示
     *
     * @param view
     * @param visible
     */
    private void setMaskVisible(View view, boolean visible) {
        // Wraps the shared UiHelper visibility call; the same helper is used directly in
        // refreshMoneyVisibility and onResult.
        UiHelper.getInstance().setViewVisible(view, visible);
    }

    /**
     * 螺旋上升的设置钱数
     *
     * @param view
     * @param money
     */
    private void setMoneyValue(MagicTextView view, double money) {
        // Sets the number first, turns off rich text, then calls the view's onScrollChanged hook
        // with fixed arguments. The drawing that follows from that call lives in MagicTextView.
        view.setValue(money);
        view.setShowRichText(false);
        view.onScrollChanged(10001, 0);
    }

    /**
     * 设置会员文字
     *
     * @param type
     * @param level
     */
    private void setMemberLevelText(String type, int level) {
        // Levels of zero or below are shown as level 1. For example, type "VIP" with level 0 gives
        // "VIPLv.1", which is also cached in levelText for refreshUserInfo to compare against.
        if (level <= 0)
            level = 1;
        levelText = type + "Lv." + level;
        memberText.setText(levelText);
    }

    /**
     * 待收与待还 的控制隐藏与显示
     *
     * @param visible
     */
    private void setBidAndLoanVisible(boolean visible) {
        // Only the real-amount views are toggled; their mask counterparts are handled by
        // refreshMoneyVisibility.
        setMaskVisible(bidMoneyText, visible);
        setMaskVisible(loanMoneyText, visible);
    }

    /**
     * 显示或隐藏加载动画
     */
    private void setLoadingVisible(boolean show) {
        // Before bindViews runs, spinnerImage is null and the call does nothing. The drawable is
        // fetched from the background once and cached, so the ImageView's background must be an
        // AnimationDrawable or the cast fails.
        if (spinnerImage != null) {
            if (show) {
                spinnerImage.setVisibility(View.VISIBLE);
                if (spinnerAnimation == null)
                    spinnerAnimation = (AnimationDrawable) spinnerImage.getBackground();
                spinnerAnimation.start();
            } else {
                spinnerImage.setVisibility(View.GONE);
                if (spinnerAnimation == null)
                    spinnerAnimation = (AnimationDrawable) spinnerImage.getBackground();
                spinnerAnimation.stop();
            }
        }
    }

    /**
     * 进入登录界面
     *
     * @return
     */
    private boolean checkLogin() {
        // Returns true when a user id is stored. With an empty or null id it opens the login
        // screen tagged with where_from "main" and returns false, so callers just skip their own
        // action.
        boolean result = false;
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            result = true;
        } else {
            startActivity(new Intent(getActivity(), IndexLoginActivity.class).putExtra("where_from", "main"));
        }
        return result;
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * Repaints from values cached in MyApplication without a network call; onResume runs it each
     * time the fragment returns. The locals shadow the fields, and each view is updated only when
     * the new value is non-empty and differs from the cached field, so the avatar is not reloaded
     * on every resume. Empty values keep the previous display.
     */
    private void refreshUserInfo() {
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            String headImageUrl = MyApplication.getHeadImage();
            String userName = MyApplication.getUserName();
            String levelDesc = MyApplication.getMemberLevelDesc();
            if (!TextUtils.isEmpty(headImageUrl) && !headImageUrl.equals(this.headImageUrl)) {
                this.headImageUrl = headImageUrl;
                ImageLoader.getInstance().displayImage(headImageUrl, avatarView, MyApplication.imageOptions);
            }
            if (!TextUtils.isEmpty(userName) && !userName.equals(this.userName)) {
                this.userName = userName;
                userNameText.setText(userName);
            }
            if (!TextUtils.isEmpty(levelDesc) && !levelDesc.equals(this.levelText)) {
                this.levelText = levelDesc;
                memberText.setText(levelDesc);
            }
            setBidAndLoanVisible(true);
            // The saved mask choice is read before refreshMoneyVisibility, which writes the same
            // value straight back under the same key.
            showMoneyVisible = PreferenceHelper.getInstance().getBooleanOrFalse(
                    MyApplication.getCurrentUserId() + "isShowMyStartsVisible");
            refreshMoneyVisibility();
            updateSecurityWarning();
        } else {
            showLoggedOut();
        }
    }

    /**
     * 如果没个信息填写完整，则显示叹号
     */
    private void updateSecurityWarning() {
        // Shows the warning icon unless all four checks pass: bank card bound, mobile validated,
        // payment password updated and identity validated. isAllVerified uses the same four
        // checks.
        UserVerification userVerification = UserSession.getInstance().getVerification();
        if (userVerification.isBindBankCard() && userVerification.isValidateMobile()
                && userVerification.isUpdatePayPwd() && userVerification.getIsValidateIdentity()) {
            safeCenterWarningIcon.setVisibility(View.GONE);
        } else {
            safeCenterWarningIcon.setVisibility(View.VISIBLE);
            safeCenterWarningIcon.setImageResource(R.drawable.wealth_security_unverified);
        }
    }

    /**
     * 未登录的一些状态设置
     */
    private void showLoggedOut() {
        // Resets the screen to placeholders and hides the badges and next-payment row. It also
        // clears showMoneyVisible in memory only; the saved preference is left as it was.
        memberLevelIndex = -1;
        setLoadingVisible(false);
        avatarView.setImageResource(R.drawable.avatar);
        userNameText.setText("用户名");
        memberText.setText("会员XX等级");
        wealthTotalText.setText("--");
        aviMoneyText.setText("--");
        bidMoneyText.setText("--");
        loanMoneyText.setText("--");
        setMaskVisible(signOutLine, true);
        setMaskVisible(nextPayLayout, false);
        setMaskVisible(boxUnreadIcon, false);
        setMaskVisible(safeCenterWarningIcon, false);
        setBidAndLoanVisible(false);
        showMoneyVisible = false;
        wealthVisibleToggle.setImageResource(R.drawable.my_wealth_visible);
        // Moves the scroll view to a fixed small offset instead of reading a saved position.
        scrollView.scrollTo(10, 10);
    }

    /**
     * 刷新一些状态
     */
    private void refreshMoneyVisibility() {
        // Each amount has a real view and a mask view, and they are always shown in opposite
        // states. The next-payment pair is switched only when a next-payment date is known, so a
        // missing date keeps both hidden. The toggle icon and the per-user preference are updated
        // last.
        UiHelper.getInstance().setViewVisible(wealthTotalText, !showMoneyVisible);
        UiHelper.getInstance().setViewVisible(wealthTotalMaskText, showMoneyVisible);
        UiHelper.getInstance().setViewVisible(aviMoneyText, !showMoneyVisible);
        UiHelper.getInstance().setViewVisible(aviMoneyMaskText, showMoneyVisible);
        UiHelper.getInstance().setViewVisible(bidMoneyText, !showMoneyVisible);
        UiHelper.getInstance().setViewVisible(bidMoneyMaskText, showMoneyVisible);
        UiHelper.getInstance().setViewVisible(loanMoneyText, !showMoneyVisible);
        UiHelper.getInstance().setViewVisible(loanMoneyMaskText, showMoneyVisible);
        if (userWealth != null && !TextUtils.isEmpty(userWealth.getPreCycDate())) {
            UiHelper.getInstance().setViewVisible(nextPayMaskLayout, showMoneyVisible);
            UiHelper.getInstance().setViewVisible(nextPayLayout, !showMoneyVisible);
        }
        wealthVisibleToggle.setImageResource(showMoneyVisible ? R.drawable.my_wealth_invisible : R.drawable.my_wealth_visible);
        PreferenceHelper.getInstance().putBoolean(MyApplication.getCurrentUserId() + "isShowMyStartsVisible", showMoneyVisible);
    }

    /**
     * Same four checks as updateSecurityWarning, but the session's verification object is also
     * kept in the userVerification field.
     */
    private boolean isAllVerified() {
        userVerification = UserSession.getInstance().getVerification();
        return userVerification.isBindBankCard() && userVerification.isValidateMobile()
                && userVerification.isUpdatePayPwd() && userVerification.getIsValidateIdentity();
    }

    /**
     * 获取用户的基本信息
     */
    public void loadWealth() {
        // Does nothing when no user is logged in. Otherwise it shows the spinner and sends request
        // 119, whose result arrives in onResult.
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            setLoadingVisible(true);
            apiRequest.getUserWealth(119, "");
        }
    }

    @Override
    protected void onRequestState(int requestId, int state) {
        // Any state change of a request hides the spinner, so the loading view never stays on when
        // a request ends early.
        hideLoading();
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo resultInfo) {
        // A null result is ignored before the request id is checked, so neither branch runs and
        // the spinner stays as onRequestState left it.
        if (resultInfo == null)
            return;
        switch (requestId) {
            case 119: {
                // Request 120 is sent before this result is read. Its last argument is the text
                // "true" when some verification is still missing and "false" when all four pass.
                apiRequest.getUserWealthOther(120, "", String.valueOf(isAllVerified() ? false : true));
                UserWealth userWealth = (UserWealth) resultInfo.getResultObj();
                UserSession.getInstance().saveWealthInfo(userWealth);
                this.userWealth = userWealth;

                // user avatar
                headImageUrl = userWealth.getHeadImage();
                // headImageUrl is updated too, so a later refreshUserInfo with the same URL does
                // not load the image again.
                new ImageDisplayer(R.drawable.avatar).displayImage(userWealth.getHeadImage(), avatarView);
                userNameText.setText("" + userWealth.getNickName());
                setMemberLevelText(userWealth.getLevelDesc(), userWealth.getMemberLevel());

                // wealth info
                // 可用
                setMoneyValue(aviMoneyText, userWealth.getAviMoney());
                // 总资产
                setMoneyValue(wealthTotalText, userWealth.getAviMoney());
                if (userWealth.getSumMoney() > 0.0) {
                    setMoneyValue(wealthTotalText, userWealth.getSumMoney());
                } else {
                    wealthTotalText.setText("0.00 ");
                }
                break;
            }
            case 120:
                // Copies the second batch of fields into the userWealth kept from request 119, so
                // this case depends on that result having arrived first.
                UserWealth userWealthOther = (UserWealth) resultInfo.getResultObj();
                userWealth.setPreCycAmount(userWealthOther.getPreCycAmount());
                userWealth.setPreCycDate(userWealthOther.getPreCycDate());
                userWealth.setDueOutPAndI(userWealthOther.getDueOutPAndI());
                userWealth.setYestodayInterest(userWealthOther.getYestodayInterest());
                userWealth.setDueInPAndI(userWealthOther.getDueInPAndI());
                userWealth.setPrizeCount(userWealthOther.getPrizeCount());
                // A non-empty next-payment date shows one of the two next-payment views according
                // to the mask choice. An empty date hides both. For example, with masking off and
                // a date present, the real row shows the date and the formatted amount.
                if (!TextUtils.isEmpty(userWealthOther.getPreCycDate())) {
                    UiHelper.getInstance().setViewVisible(nextPayMaskLayout, showMoneyVisible);
                    UiHelper.getInstance().setViewVisible(nextPayLayout, !showMoneyVisible);
                    nextPayTimeText.setText(userWealthOther.getPreCycDate());
                    nextPayAmountText.setText(MoneyFormatter.format(userWealthOther.getPreCycAmount()));
                } else {
                    UiHelper.getInstance().setViewVisible(nextPayMaskLayout, false);
                    UiHelper.getInstance().setViewVisible(nextPayLayout, false);
                }
                // Amounts of zero or below, or amounts that fail this check, are shown as the
                // fixed "0.00 元" instead of going through MoneyFormatter.
                if (userWealthOther.getDueOutPAndI() > 0.0) {
                    loanMoneyText.setText(MoneyFormatter.format(userWealthOther.getDueOutPAndI()) + " 元");
                } else {
                    loanMoneyText.setText("0.00 元");
                }

                // 昨日收益
                if (userWealthOther.getYestodayInterest() > 0.0) {
                    hqbYesterdayInterestText.setVisibility(View.VISIBLE);
                    hqbYesterdayInterestText.setText(String.format(
                            getString(R.string.str_hqb_my_yesterday_profit), userWealthOther.getYestodayInterest()));
                } else {
                    hqbYesterdayInterestText.setVisibility(View.GONE);
                }

                if (userWealthOther.getDueInPAndI() > 0.0) {
                    bidMoneyText.setText(MoneyFormatter.format(userWealthOther.getDueInPAndI()) + " 元");
                } else {
                    bidMoneyText.setText("0.00 元");
                }

                prizeCount = userWealthOther.getPrizeCount();
                if (prizeCount > 0) {
                    boxUnreadIcon.setVisibility(View.VISIBLE);
                } else {
                    boxUnreadIcon.setVisibility(View.GONE);
                }

                // The payment-password switch is always taken from this result, but the
                // verification fields below are copied only while isAllVerified still reports
                // something missing. Once all four pass locally, later results no longer overwrite
                // them.
                UserSession.getInstance().setPayPswSwitch(userWealthOther.isIsCheckedPayPwd());
                userWealth.setIsCheckedPayPwd(userWealthOther.isIsCheckedPayPwd());
                if (!isAllVerified()) {
                    userWealth.setIsValidateMobile(userWealthOther.isIsValidateMobile());
                    userWealth.setIsValidateIdentity(userWealthOther.isValidateIdentity());
                    userWealth.setIDCar(userWealthOther.getIDCar());
                    userWealth.setIsBindBankCard(userWealthOther.isBindBankCard());
                    userWealth.setIsUpdatePayPwd(userWealthOther.isIsUpdatePayPwd());
                    userWealth.setRealName(userWealthOther.getRealName());
                    userWealth.setTelNO(userWealthOther.getTelNO());
                    userWealth.setIsSetPwd(userWealthOther.isSetPwd());
                    UserSession.getInstance().saveVerificationInfo(userWealthOther);
                    updateSecurityWarning();
                }
                break;
        }
        hideLoading();
    }

    /**
     * Failed requests only hide the spinner; the views keep whatever they last showed.
     */
    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {
        hideLoading();
    }

    @Override
    public void onVisibilityUpdate(boolean visible, boolean changedByUserOperation) {
        super.onVisibilityUpdate(visible, changedByUserOperation);
        // Every change to visible triggers loadWealth, unlike setUserVisibleHint, which loads only
        // once.
        onVisibleLoad(visible, changedByUserOperation);

    }

    public void onVisibleLoad(boolean visible, boolean changedByUserOperation) {
        if (simpleClassName == null)
            return;
        if (visible) {
            loadWealth();
        }
    }

    /**
     * Stores the screen size in screenSize and returns the same array.
     */
    public int[] loadScreenSize(Context context) {
        screenSize = UiHelper.getInstance().getScreenSizeArray(context);
        return screenSize;
    }

    @Override
    public void refreshData() {
        // Only records the page name; no data is reloaded here.
        pageName = this.getClass().getSimpleName();
    }

    /**
     * 加载信息
     */
    public void loadInfo() {
        loadWealth();
    }

    @Override
    public void onClick(View view) {
        // Most targets first pass through checkLogin, which sends a logged-out user to login. The
        // product-detail row, the settings row and the phone row skip that check.
        switch (view.getId()) {
            case R.id.tv_bill:  //月度账单
                if (checkLogin()) {
                    startActivity(new Intent(hostActivity, MyBillListActivity.class));
                }
                break;
            case R.id.llyMyPersonalInfo://个人信息
                if (checkLogin()) {
                    startActivity(new Intent(hostActivity, MyUserInfoActivity.class));
                }
                break;
            //隐藏余额
            case R.id.iv_my_wealth_visible:
                // Needs a logged-in user but does not prompt for login. The flipped value is
                // applied and saved by refreshMoneyVisibility.
                if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    showMoneyVisible = !showMoneyVisible;
                    refreshMoneyVisibility();
                }
                break;
            //资金统计
            case R.id.ll_my_wealth_total:
                if (checkLogin()) {
                    // Opens a web page in ADWebViewActivity, passing link and title in an
                    // AppImageModel under the extra "arg1". The member and invite rows below work
                    // the same way.
                    AppImageModel appImageModel = new AppImageModel();
                    appImageModel.setLink("https://m.lending-app.example/Member/incomeCount.aspx?type=mobileapp");
                    appImageModel.setTitle("资金统计");
                    startActivity(new Intent(getActivity(), ADWebViewActivity.class).putExtra("arg1", appImageModel));
                }
                break;
            case R.id.tv_my_with_draw://提现
                if (checkLogin()) {
                    startActivity(new Intent(hostActivity, MyWithDrawNewActivity.class));
                }
                break;
            case R.id.tv_my_recharge: //充值
                if (checkLogin()) {
                    startActivity(new Intent(hostActivity, MyTopUpActivity.class));
                }
                break;
            case R.id.ll_my_financ_calendar: //理财日历
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), InvestCalendarActivity.class));
                }
                break;
            case R.id.llyMyBid://在投项目
                if (checkLogin()) {
                    startActivity(new Intent(hostActivity, MyInvestListActivity.class));
                }
                break;
            case R.id.llyMyLoan://融资项目
                if (checkLogin()) {
                    startActivity(new Intent(hostActivity, MyLoanListActivity.class));
                }
                break;
            case R.id.llyMyHqb://定宝
                startActivity(new Intent(hostActivity, HqbActivity.class));
                break;
            case R.id.rl_my_box://宝箱
                if (checkLogin()) {
                    // Passes the current unread count, then clears the badge and the count locally
                    // so it stays hidden until the next request-120 result.
                    Intent intent = new Intent(hostActivity, MyTreasureBoxActivity.class);
                    intent.putExtra("arg1", prizeCount);
                    startActivity(intent);
                    boxUnreadIcon.setVisibility(View.GONE);
                    prizeCount = 0;
                }
                break;
            case R.id.rl_myauto_bid://自动投标
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyAutoBidList.class));
                }
                break;
            case R.id.rl_mymember://会员
                if (checkLogin()) {
                    AppImageModel appImageModel1 = new AppImageModel();
                    appImageModel1.setLink("https://m.lending-app.example/Member/MemberCenter/memberCenter.aspx?type=mobileapp");
                    appImageModel1.setTitle("我的会员");
                    startActivity(new Intent(getActivity(), ADWebViewActivity.class).putExtra("arg1", appImageModel1));
                }
                break;
            case R.id.rl_myinvite://邀请
                if (checkLogin()) {
                    AppImageModel appImageModel2 = new AppImageModel();
                    appImageModel2.setLink("https://hd.lending-app.example/weixin/Invite/inviteLog.aspx");
                    appImageModel2.setTitle("我的邀请");
                    startActivity(new Intent(getActivity(), ADWebViewActivity.class).putExtra("arg1", appImageModel2));
                }
                break;
            case R.id.rl_mysafe_center://安全中心
                if (checkLogin()) {
                    // Passes the integer 1 under "arg1" to the safe-center screen.
                    startActivity(new Intent(hostActivity, MySafeCenterActivity.class).putExtra("arg1", 1));
                }
                break;
            case R.id.llySetting://设置
                startActivity(new Intent(hostActivity, MySettingActivity.class));
                break;
            case R.id.tv_phone_kefu:
                UiUtil.callPhone(getActivity());
                break;
        }
    }

    @Instrumented
    class VersionCheckTask extends AsyncTask<String, Integer, Integer> {
        /**
         * Runs on the background thread from doInBackground. It downloads the version XML from
         * UpdateChecker.versionUrl() with a 5-second read timeout and parses it into a map. An
         * empty "version" entry gives 0; any exception gives null. The stream and connection are
         * closed in finally on both paths.
         */
        protected Integer checkLatestVersion(String... urlString) {
            Integer versionCode = null;
            HttpURLConnection conn = null;
            InputStream stream = null;
            try {
                VersionXmlParser forVersion = new VersionXmlParser();
                URL url = new URL(UpdateChecker.versionUrl());
                conn = (HttpURLConnection) (!(url instanceof URL) ? url.openConnection() : HttpInstrumentation.openConnection(url));
                conn.setReadTimeout(5000); // 超时时间5s
                conn.setRequestMethod("GET");
                stream = conn.getInputStream();
                HashMap<String, String> r_map = forVersion.parse(stream);
                versionCode = TextUtils.isEmpty(r_map.get("version")) ? 0 : Integer.valueOf(r_map.get("version"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return versionCode;
        }

        /**
         * Runs on the main thread from onPostExecute. It compares the fetched code with the
         * installed versionCode, shows the settings red dot only when the remote code is greater,
         * and hides it otherwise. Exceptions, including a detached activity, are caught and the
         * dot is left as it was.
         */
        protected void onVersionChecked(Integer versionCode) {
            super.onPostExecute(versionCode);
            int localVersion = 0;
            try {
                PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                localVersion = packageInfo.versionCode;
                if (versionCode > localVersion) {
                    settingRedDot.setVisibility(View.VISIBLE);
                } else {
                    settingRedDot.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * AsyncTask entry point; the work is delegated to checkLatestVersion.
         */
        @Override
        protected Integer doInBackground(String... urlString) {
            return this.checkLatestVersion(urlString);
        }

        /**
         * Sends the result to onVersionChecked on the main thread.
         */
        @Override
        protected void onPostExecute(Integer versionCode) {
            this.onVersionChecked(versionCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request helper receives this fragment and mainHandler, and its results come back
        // through onResult, onRequestState and onError.
        apiRequest = new WealthRequests(this, mainHandler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MyFragmentRefresh");
        // Registered on the host activity for the "MyFragmentRefresh" action. onDestroy
        // unregisters the same receiver, so the two calls must stay paired.
        hostActivity.registerReceiver(refreshReceiver, intentFilter);
        //检查更新
        new VersionCheckTask().execute();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_* attributes in the XML are
        // not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_layout, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hostActivity.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Repaints from cached session data on every resume, then shows the logged-out bottom bar
        // only when no user id is stored.
        super.onResume();
        refreshUserInfo();
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            unloginBottomView.setVisibility(View.GONE);
        } else {
            unloginBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 前刷新接受体，重新load页面
     */

    BroadcastReceiver refreshReceiver = new MyFragmentReceiver(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads data only the first time the fragment becomes user-visible while already shown;
        // hasLoadedData blocks later loads through this path.
        if (isVisibleToUser && isVisible() && !hasLoadedData) {
            hasLoadedData = true;
            loadWealth();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 创建平移动画
     */
    final TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, boolean fillAfter, long durationMillis) {
        // Builds the animation with fill-after and duration set, but does not start it; the caller
        // attaches and runs it.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setFillAfter(fillAfter);
        translateAnimation.setDuration(durationMillis);
        return translateAnimation;
    }
}
