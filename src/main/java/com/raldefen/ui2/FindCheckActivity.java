/*
 * Runs the daily sign-in screen. onCreate requests the user's sign status (id 108), and
 * loadSignInfo stores it in signPrizeResponse and picks which state panel to show. Buttons and
 * confirm-dialog callbacks send a sign-in request (id 109) and record its kind in signType.
 * handleSignIn reads signType to update the local day and card counts, animates a changed level
 * end date and rebuilds the panels. Sharing saves an image, requests share settings (id 169) and
 * opens an invite dialog carrying that image path. hideStateViews runs before each panel choice so
 * only the chosen state layout stays visible.
 */
package com.raldefen.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.InvitemessageBean;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserSignInResponseModel;
import com.raldefen.bean.UserSignPrizeResponse;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BitmapLoader;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.ShareHelper;
import com.raldefen.util.TrackingLogger;
import com.raldefen.view.PrizeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.List;

/**
 * PrizeView calls back through onShare, and the confirmation dialogs call back through
 * onPositiveButtonClicked with their request codes.
 */
public class FindCheckActivity extends BaseActivity implements View.OnClickListener, PrizeView.ShareListener, ISimpleDialogListener {

    private Button signInButton;
    private TextView checkDescView;
    private Button signedButton;
    private Button addDayButton;
    private Button fillSignButton;
    private Button reSignInButton;
    TextView vipDaysView;
    private TextView dayCountView;
    private TextView vipDaysAddView;
    private ImageView shadowView;
    private TextView tipsView;
    private LinearLayout reSignLayout;
    private RelativeLayout signedLayout;
    private TextView continueTipsView;
    private LinearLayout addDayLayout;
    private TextView addTipsView;
    private TextView remainCardView;
    private ImageView checkRecordIcon;
    private PrizeView prizeView;
    private View firstView;
    private ImageView addDayAnimView;
    AnimationDrawable animDrawable;
    private LinearLayout memberLayout;
    private String shareImagePath;
    /**
     * Static reference to the live screen, set in onCreate and cleared in onDestroy.
     */
    private static FindCheckActivity instance;

    private boolean shownFlag = false;
    /**
     * 渐隐动画
     */
    private AlphaAnimation fadeOutAnim = null;

    /**
     * Created in onCreate; every request below goes through it, and each result returns to
     * onResult under the id passed with the request.
     */
    ActivityApi requestManager;
    /**
     * 渐显动画
     */
    private AlphaAnimation fadeInAnim = null;
    // 1立即签到  2补签  3增加签到天数  4、5弹窗确认后签到
    int signType;

    /**
     * 渐隐动画
     *
     * @param targetView 目标View
     * @param duration   动画持续时间
     */
    void fadeOut(final View targetView, int duration) {
        // A null view or a negative duration makes the call a no-op.
        if (targetView == null || duration < 0) {
            return;
        }
        // Cancelling the previous fade first stops two fade-outs from running at once through the
        // shared field.
        if (fadeOutAnim != null) {
            fadeOutAnim.cancel();
        }
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(duration);
        //定义动画填充方式
        fadeOutAnim.setFillAfter(true);
        // Fill-after keeps the view at alpha 0 once the fade ends, so it looks hidden while its
        // visibility is still VISIBLE.
        targetView.startAnimation(fadeOutAnim);
        //渐隐动画监听
        fadeOutAnim.setAnimationListener(new CheckAnimationEndListener(this));
    }

    /**
     * Latest sign status. It is null until the id 108 result arrives, and handleSignIn then edits
     * it locally so later taps see the new counts without a reload.
     */
    private UserSignPrizeResponse signPrizeResponse;

    @Override
    protected void onResult(int id, int state, ResultInfo rs) {
        // Request ids match the calls made in this class: 108 status, 109 sign-in, 169 share
        // settings.
        switch (id) {
            case 108:
                UserSignPrizeResponse response = (UserSignPrizeResponse) rs.getResultObj();
                loadSignInfo(response);
                break;
            case 109:
                UserSignInResponseModel model = (UserSignInResponseModel) rs.getResultObj();
                handleSignIn(model);
                break;
            case 169:
                try {
                    // Unchecked cast of the result object. Any exception here, including a null
                    // list, is printed and the invite dialog is not shown.
                    List<InvitemessageBean> json = (List<InvitemessageBean>) rs.getResultObj();
                    for (InvitemessageBean bean : json) {
                        // Each entry takes the image path that onShare stored just before this
                        // request was made.
                        bean.setIconPath(shareImagePath);
                    }
                    DialogUtil.showInviteDialog(this, json, ShareHelper.SHARE_TYPE_THREE, null, pageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Relies on signPrizeResponse already holding the status loaded by loadSignInfo, since it is
     * dereferenced without a check. It compares the old and new level end dates, then writes the
     * new date back so the next sign-in compares against it.
     */
    private void handleSignIn(UserSignInResponseModel model) {
        // Both the member and the non-member paths animate only when the end date actually
        // changed.
        if (model.isMemberMaturtyDay() && !signPrizeResponse.getLevelEndDate().equals(model.getLevelEndDate())) {
            startAddDayAnimation();
            memberLayout.setVisibility(View.VISIBLE);
            vipDaysAddView.setText(model.getLevelEndDate());
            vipDaysAddView.setVisibility(View.VISIBLE);
            Animation hideIn = AnimationUtils.loadAnimation(this, R.anim.sign_vip_days_hide_anim);
            Animation showout = AnimationUtils.loadAnimation(this, R.anim.sign_vip_days_show_anim);
            // Both animations start 500 ms late, so the add-day frame animation starts first and
            // the old date then swaps with the new one.
            hideIn.setStartOffset(500);
            showout.setStartOffset(500);

            // Without fill-after, each view returns to its normal state when its animation ends,
            // and the visibility set in this branch takes over.
            hideIn.setFillAfter(false);
            showout.setFillAfter(false);

            vipDaysView.startAnimation(hideIn);
            vipDaysAddView.startAnimation(showout);
            vipDaysView.setVisibility(View.GONE);
        } else {
            // Non-members only see the add-day animation and the old date fading over 1500 ms; no
            // new date is shown.
            if (!signPrizeResponse.getLevelEndDate().equals(model.getLevelEndDate())) {
                startAddDayAnimation();
                fadeOut(vipDaysView, 1500);
            }
        }
        // Tells any EventBus subscriber that today's sign-in has succeeded.
        EventBus.getDefault().post(new CheckEvent("已签到"));
        signPrizeResponse.setLevelEndDate(model.getLevelEndDate());
        // Adding a day spends one card locally, for example 3 remaining becomes 2, to match the
        // server's deduction.
        if (signType == 3)
            signPrizeResponse.setNextSignPrizeNum(signPrizeResponse.getNextSignPrizeNum() - 1);
        if (shadowView.getVisibility() == View.VISIBLE) {
            shadowView.setVisibility(View.GONE);
        }
        // Type 5 restarts the streak at 1. Types 2 and 4 fill in yesterday, so a before-yesterday
        // count of "5" shows 7. Every other type adds one to the current count, so "5" shows 6.
        // Non-numeric text throws NumberFormatException.
        if (signType == 5) {
            dayCountView.setText("1");
        } else if (signType == 2 || signType == 4) {
            dayCountView.setText((Integer.parseInt(signPrizeResponse.getBeforeYesterDaySignDays()) + 2) + "");
            signPrizeResponse.setSignDays((Integer.parseInt(signPrizeResponse.getBeforeYesterDaySignDays()) + 2) + "");
        } else {
            dayCountView.setText((Integer.parseInt(signPrizeResponse.getSignDays()) + 1) + "");
            signPrizeResponse.setSignDays((Integer.parseInt(signPrizeResponse.getSignDays()) + 1) + "");
        }
        // Clears every state panel so the switch below can show exactly one.
        hideStateViews();
        if (signType != 3 && signPrizeResponse.getNextSignPrizeNum() > 0) {
            addDayLayout.setVisibility(View.VISIBLE);
        }
        // The add-day layout was already made visible above when cards remain, except for type 3.
        // Types 1, 2, 4 and 5 re-show it explicitly; type 3 refreshes the texts and shows the signed state.
        switch (signType) {
            case 1:
            case 5:
            case 2:
            case 4:
                if (signPrizeResponse.getNextSignPrizeNum() > 0) {
                    addDayLayout.setVisibility(View.VISIBLE);
                    addTipsView.setText(Html.fromHtml("是否花费<font color='#ff6600'>1" + "张</font>签到卡增加签到天数？"));
                    remainCardView.setText(Html.fromHtml("剩余签到卡：<font color='#ff6600'>" + signPrizeResponse.getNextSignPrizeNum() + "张</font>"));
                } else {
                    signedLayout.setVisibility(View.VISIBLE);
                    continueTipsView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (signPrizeResponse.getNextSignPrizeNum() > 0) {
                    addTipsView.setText(Html.fromHtml("是否花费<font color='#ff6600'>1" + "张</font>签到卡增加签到天数？"));
                    remainCardView.setText(Html.fromHtml("剩余签到卡：<font color='#ff6600'>" + signPrizeResponse.getNextSignPrizeNum() + "张</font>"));
                }
                signedLayout.setVisibility(View.VISIBLE);
                continueTipsView.setVisibility(View.VISIBLE);
                break;
        }
        // The prize view receives this activity as its share listener, so its share action comes
        // back through onShare.
        if (model.isIsPrize()) {
            prizeView.setVisibility(View.VISIBLE);
            prizeView.setmPVShare(this);
            prizeView.showPrize(model.getPrizeType(), model.getPrizeName(), model.getPrizeDesc(), model.isIsBirthday());
        }
    }

    /**
     * Picks the panel from the status flags. If both streak counts are zero, it shows sign-in.
     * Signed today with cards left and tomorrow not yet signed, it offers the add-day card. Signed
     * today otherwise, it shows the signed state. Yesterday missed, it shows the re-sign offer.
     * Yesterday signed, it shows sign-in.
     */
    private void loadSignInfo(UserSignPrizeResponse response) {
        signPrizeResponse = response;
        vipDaysView.setText(response.getLevelEndDate());
        hideStateViews();
        dayCountView.setText(response.getSignDays());
        // The level end date is shown only to members, and everyone else gets an empty label.
        if (response.isMemberMaturtyDay()) {
            memberLayout.setVisibility(View.VISIBLE);
        } else {
            vipDaysView.setText("");
        }
        // Both counts are parsed as integers, so non-numeric text throws NumberFormatException.
        if (Integer.parseInt(response.getSignDays()) != 0 || Integer.parseInt(response.getBeforeYesterDaySignDays()) != 0) {
            if (response.isIsSignToDay()) {
                if (response.getNextSignPrizeNum() > 0) {
                    // Once tomorrow is also signed, no add-day offer is made, even if cards
                    // remain.
                    if (response.isIsSignTomorrow()) {
                        signedLayout.setVisibility(View.VISIBLE);
                        continueTipsView.setVisibility(View.VISIBLE);
                    } else {
                        addDayLayout.setVisibility(View.VISIBLE);
                        addTipsView.setText(Html.fromHtml("是否花费<font color='#ff6600'>1" + "张</font>签到卡增加签到天数？"));
                        remainCardView.setText(Html.fromHtml("剩余签到卡：<font color='#ff6600'>" + response.getNextSignPrizeNum() + "张</font>"));
                    }
                } else {
                    signedLayout.setVisibility(View.VISIBLE);
                    continueTipsView.setVisibility(View.VISIBLE);
                }
            } else if (!response.isIsSignYesterDay()) {
                // Dims the screen and offers the fill-sign and clear options, because the streak
                // broke yesterday.
                shadowView.setVisibility(View.VISIBLE);
                tipsView.setVisibility(View.VISIBLE);
                reSignLayout.setVisibility(View.VISIBLE);
                // Previews the streak as if yesterday were filled in, for example a
                // before-yesterday count of "4" shows 5.
                dayCountView.setText((Integer.parseInt(response.getBeforeYesterDaySignDays()) + 1) + "");
            } else {
                // Yesterday was signed, so today's sign-in continues the streak.
                signInButton.setVisibility(View.VISIBLE);
                continueTipsView.setVisibility(View.VISIBLE);
            }
        } else {
            // No streak in either count, so this is the plain first sign-in state.
            signInButton.setVisibility(View.VISIBLE);
            continueTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渐显动画
     *
     * @param targetView 目标View
     * @param duration   动画持续时间
     */
    private void fadeIn(final View targetView, int duration) {
        // Same guard and cancel-first step as fadeOut, but it attaches no end listener.
        if (targetView == null || duration < 0) return;
        if (fadeInAnim != null) {
            fadeInAnim.cancel();
        }
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        //定义动画持续时间 更改此属性可改变渐变持续时间!
        fadeInAnim.setDuration(duration);
        //定义动画填充方式
        fadeInAnim.setFillAfter(true);
        targetView.startAnimation(fadeInAnim);
    }

    @Override
    protected void onError(int arg0, ResultErrorInfo rs) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    /**
     * Binds the body views and their click handling, then inflates the header. Its left and share
     * icons are handled in onClick, and the header is returned so onCreate can install it as the
     * title.
     */
    private View initViews() {

        signInButton = (Button) findViewById(R.id.btnSignIn);
        checkDescView = (TextView) findViewById(R.id.tvCheckDesc);
        signedButton = (Button) findViewById(R.id.btnSigned);
        addDayButton = (Button) findViewById(R.id.btnAddDay);
        fillSignButton = (Button) findViewById(R.id.btnFillSign);
        reSignInButton = (Button) findViewById(R.id.btnReSignIn);

        vipDaysView = (TextView) findViewById(R.id.tvVipDays);
        shadowView = (ImageView) findViewById(R.id.ivShadow);
        tipsView = (TextView) findViewById(R.id.tvTips);
        vipDaysAddView = (TextView) findViewById(R.id.tvVipDaysAdd);
        reSignLayout = (LinearLayout) findViewById(R.id.rlyReSign);
        signedLayout = (RelativeLayout) findViewById(R.id.llySigned);
        continueTipsView = (TextView) findViewById(R.id.tvContinueTips);
        addDayLayout = (LinearLayout) findViewById(R.id.rlyAddDay);
        addTipsView = (TextView) findViewById(R.id.tvAddTips);
        remainCardView = (TextView) findViewById(R.id.tvRemainCard);
        dayCountView = (TextView) findViewById(R.id.tvDay);
        checkRecordIcon = (ImageView) findViewById(R.id.ivCheckRecord);
        prizeView = (PrizeView) findViewById(R.id.viewPrize);

        signInButton.setOnClickListener(this);
        checkDescView.setOnClickListener(this);
        addDayButton.setOnClickListener(this);
        fillSignButton.setOnClickListener(this);
        reSignInButton.setOnClickListener(this);
        checkRecordIcon.setOnClickListener(this);

        // Inflated with the application context and no parent, because the view is handed to
        // setCustomTitle instead of this layout.
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.find_check_header, null);
        ViewHolder holder = new ViewHolder(view, this);
        holder.findClickable(R.id.ivLeft);
        holder.findClickable(R.id.ivShare);
        addDayAnimView = (ImageView) findViewById(R.id.ivAddDayAnim);
        memberLayout = (LinearLayout) findViewById(R.id.llyMember);
        return view;
    }

    /**
     * Setting the image again each time restarts the frame animation from its first frame. The
     * cast throws ClassCastException if the drawable is not frame-based, and one-shot makes it
     * play once and stop.
     */
    private void startAddDayAnimation() {
        addDayAnimView.setImageResource(R.drawable.add_day);
        animDrawable = (AnimationDrawable) addDayAnimView.getDrawable();
        animDrawable.setOneShot(true);
        animDrawable.start();
    }

    /**
     * Resets only the state panels. The shadow, member and prize views are handled by their
     * callers.
     */
    private void hideStateViews() {
        signInButton.setVisibility(View.GONE);
        continueTipsView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        reSignLayout.setVisibility(View.GONE);
        signedLayout.setVisibility(View.GONE);
        addDayLayout.setVisibility(View.GONE);
    }

    /**
     * A tap outside the dialog dismisses it.
     */
    private void showCheckDesc() {
        Dialog dailog = new Dialog(this, R.style.Dialog);
        dailog.setCanceledOnTouchOutside(true);
        dailog.setContentView(LayoutInflater.from(this).inflate(R.layout.view_check_desc, null));
        dailog.show();
    }

    @Override
    protected void onRequestState(int id, int state) {

    }

    @Override
    public void refreshData() {
        // pageName labels the tracking events and the invite dialog below.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppSignIn";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCheckDesc:
                showCheckDesc();
                break;
            case R.id.ivCheckRecord:
                startActivity(new Intent(this, FindCheckRecordActivity.class));
                break;
            case R.id.btnSignIn:
                TrackingLogger.logTypedEvent(pageName, "Sign");
                MobclickAgent.onEvent(this, "Check");
                // signType is assigned right after the request, and handleSignIn reads it once the
                // id 109 result comes back.
                requestManager.userSignIn(109, "加载中……", "", String.valueOf(1));
                signType = 1;
                break;
            case R.id.btnAddDay:
                requestManager.userSignIn(109, "加载中……", "", String.valueOf(3));
                signType = 3;
                break;
            case R.id.btnFillSign:
                // With a loaded status and no fill-sign cards left, a paid confirmation dialog
                // replaces the request. If the status has not loaded yet, the request is sent
                // directly.
                if (signPrizeResponse != null && signPrizeResponse.getLastSignPrizeNum() <= 0) {
                    DialogUtil.showConfirmDialog(this, "补签提示", "您的补签卡数量为0个，是否花费0.5元来补签！", "好", "取消", new CheckLoadingFourListener(this));
                    break;
                }
                requestManager.userSignIn(109, "加载中……", "", String.valueOf(2));
                signType = 2;
                break;
            case R.id.btnReSignIn:
                // Clearing records only happens after confirmation, which arrives through
                // onPositiveButtonClicked.
                DialogUtil.showConfirmDialog(this, "清除提示", "是否确认清除签到记录？", "确认", "取消", new CheckLoadingFiveListener(this));
                break;
            case R.id.firstView:
                firstView.setVisibility(View.GONE);
                PreferenceHelper.getInstance().putBoolean("CheckClick", true);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivShare:
                TrackingLogger.logTypedEvent(pageName, "SignShare");
                // The saved image path is handed to onShare, which keeps it for the invite
                // entries.
                shareImagePath = BitmapLoader.saveShareImage(this);
                onShare(shareImagePath);
                break;
        }

    }

    /**
     * The content view is set before initViews binds views, and requestManager is created before
     * the first request uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_check);
        ShareSDK.initSDK(this);
        // Published so other code can reach this screen while it is alive.
        instance = this;
        setCustomTitle(initViews());
        // The first status request uses id 108, so its result is routed to loadSignInfo.
        setRequestId(108);
        requestManager = new ActivityApi(this, mainHandler);
        requestManager.getUserSignPrize(108, "加载中……", 1);
    }

    @Override
    public void onShare(String imagePath) {
        // The path is stored before the request so the id 169 result can attach it to each invite
        // entry.
        shareImagePath = imagePath;
        requestManager.getSharedSetting(169, "加载中...", ShareHelper.SHARE_TYPE_THREE + "");
    }

    @Override
    protected void onDestroy() {
        // Cleared before the base teardown so the static field no longer points to a destroyed
        // screen.
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Code 101 sends a fill-sign request with type 4. Code 102 sends the normal type 1 request
        // but marks it locally as 5, so handleSignIn resets the streak to 1. Any other code is
        // ignored.
        if (requestCode == 101) {
            requestManager.userSignIn(109, "加载中……", "", String.valueOf(4));
            signType = 4;
        } else if (requestCode == 102) {
            requestManager.userSignIn(109, "加载中……", "", String.valueOf(1));
            signType = 5;
        }
    }
}
