/*
 * Shows the user's security status in rows for identity, mobile, bank card, trading password,
 * gesture lock, login password and login log, and opens the matching screen when a row is tapped.
 * onCreate binds the rows, loads the verification flags from UserSession, stores them in
 * MyApplication and paints the rows. onResume takes the flags back from MyApplication when it
 * holds any and repaints, so a copy stored there while this screen was in the background shows up
 * on return. Each click first checks that verification is loaded, and several targets depend on
 * the same flags that drive the row icons.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserVerification;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiHelper;
import com.raldefen.util.UiUtil;

/**
 * 安全中心
 */
public class MySafeCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tappable rows; each one's id is matched in onClick.
     */
    private RelativeLayout identityLayout, mobileLayout, loginPswLayout, tradingPswLayout, gestureLayout,
            loginLogLayout, bankCardLayout;
    private ImageView identityIcon, mobileIcon, loginIcon, tradeIcon, gestureIcon, loginLogIcon, bankCardIcon;
    private TextView identityText, mobileText, loginText, tradeText, gestureStatusText, loginLogText, bankCardText;
    /**
     * Loaded from UserSession in onCreate, and replaced in onResume by the copy held in
     * MyApplication when that is non-null.
     */
    private UserVerification verification;

    /**
     * Binds every row and registers this activity as their click listener. onCreate runs this
     * before showVerification writes to the views.
     */
    private void findViews() {
        identityLayout = (RelativeLayout) findViewById(R.id.rlyIdentity);
        mobileLayout = (RelativeLayout) findViewById(R.id.rlyMobile);
        loginPswLayout = (RelativeLayout) findViewById(R.id.rlyLoginPsw);
        tradingPswLayout = (RelativeLayout) findViewById(R.id.rlyTradingPsw);
        gestureLayout = (RelativeLayout) findViewById(R.id.rlyGesture);
        loginLogLayout = (RelativeLayout) findViewById(R.id.rlyLoginLog);
        // 银行卡管理
        bankCardLayout = (RelativeLayout) findViewById(R.id.rl_my_bank_card);

        identityLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        loginPswLayout.setOnClickListener(this);
        tradingPswLayout.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);
        loginLogLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);

        identityIcon = (ImageView) findViewById(R.id.ivIdentityIcon);
        mobileIcon = (ImageView) findViewById(R.id.ivMobileIcon);
        loginIcon = (ImageView) findViewById(R.id.ivLoginIcon);
        tradeIcon = (ImageView) findViewById(R.id.ivTradeIcon);
        gestureIcon = (ImageView) findViewById(R.id.ivGestureIcon);
        loginLogIcon = (ImageView) findViewById(R.id.ivLoginLogIcon);


        identityText = (TextView) findViewById(R.id.tvIdentityAuth);
        mobileText = (TextView) findViewById(R.id.tvMobile);
        loginText = (TextView) findViewById(R.id.tvLogin);
        tradeText = (TextView) findViewById(R.id.tvTrade);
        gestureStatusText = (TextView) findViewById(R.id.tvGuestrue);
        loginLogText = (TextView) findViewById(R.id.tvLoginLog);
        // 银行卡
        bankCardText = (TextView) findViewById(R.id.tv_my_bank_card);
        bankCardIcon = (ImageView) findViewById(R.id.iv_my_bank_card);
    }

    /**
     * Returns without touching the views while no verification object is loaded.
     */
    private void showVerification() {
        if (verification == null) {
            return;
        }
        // Each row follows the same pattern: a tick icon with empty text when verified, otherwise
        // the unverified icon with a status label; only the identity label also changes colour.
        if (verification.getIsValidateIdentity()) {
            identityIcon.setImageResource(R.drawable.wealth_security_by);
            identityText.setText("");
        } else {
            identityIcon.setImageResource(R.drawable.wealth_security_unverified);
            identityText.setText("未验证");
            identityText.setTextColor(UiHelper.getInstance().getColorCompat(this, R.color.remark_tips));
        }

        if (verification.isValidateMobile()) {
            mobileText.setText("");
            mobileIcon.setImageResource(R.drawable.wealth_security_by);
        } else {
            mobileText.setText("未验证");
            mobileIcon.setImageResource(R.drawable.wealth_security_unverified);
        }

        if (verification.isBindBankCard()) {
            bankCardText.setText("");
            bankCardIcon.setImageResource(R.drawable.wealth_security_by);
        } else {
            bankCardText.setText("未绑定");
            bankCardIcon.setImageResource(R.drawable.wealth_security_unverified);
        }

        if (verification.isUpdatePayPwd()) {
            tradeText.setText("");
            tradeIcon.setImageResource(R.drawable.wealth_security_by);
        } else {
            tradeText.setText("未设置");
            tradeIcon.setImageResource(R.drawable.wealth_security_unverified);
        }

        // The gesture row follows the device's gesture setting from GestureUtil, not the
        // verification object.
        if (GestureUtil.isGestureEnabled(MyApplication.getInstance())) {
            gestureIcon.setImageResource(R.drawable.wealth_security_by);
            gestureStatusText.setText("");
        } else {
            gestureIcon.setImageResource(R.drawable.wealth_security_unverified);
            gestureStatusText.setText("未开启");
        }
    }

    // 跳转银行卡
    private void openBankCard() {
        // Users of a type other than 1 who have no bound card go through card-binding validation
        // with request code 114; everyone else goes straight to the card information screen.
        if (MyApplication.getUserType() != 1 && !verification.isBindBankCard()) {
            UiUtil.bindCardValidateUser(this, 114);
        } else {
            startActivity(new Intent(getApplication(), MySafeCenterBankCardInforActivity.class));
        }
    }

    /**
     * 是否全部验证全？
     */
    private boolean isAllVerified() {
        // Also assigns the field, which is why onCreate calls this for its side effect and ignores
        // the returned value.
        verification = UserSession.getInstance().getVerification();
        return (verification.isBindBankCard() && verification.isValidateMobile()
                && verification.isUpdatePayPwd() && verification.getIsValidateIdentity());
    }


    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
        requestKey = "ToAppSecurityCenter";
    }

    @Override
    public void onClick(View view) {
        // Rows do nothing until verification has been loaded, since most branches read its flags.
        if (verification == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.rlyIdentity:
                intent = new Intent(this, MySafeIdentityActivity.class);
                startActivity(intent);
                break;
            case R.id.rlyMobile:
                // The mobile flag is both passed as the isPass extra and saved in preferences
                // under "mobile".
                intent = new Intent(this, MySafeMobileActivity.class).putExtra("isPass", verification.isValidateMobile());
                PreferenceHelper.getInstance().putBoolean("mobile", verification.isValidateMobile());
                startActivity(intent);
                break;
            case R.id.rl_my_bank_card:
                openBankCard();
                break;
            case R.id.rlyLoginPsw:
                intent = new Intent(this, MySafeLoginPswActivity.class);
                startActivity(intent);
                break;
            case R.id.rlyTradingPsw:
                // Without a verified mobile the user is told to bind one and sent to the mobile
                // screen; with one, a set trading password opens the trading password screen and
                // an unset one opens MySafeValidateLogPswActivity.
                if (verification.isValidateMobile()) {
                    if (verification.isUpdatePayPwd()) {
                        intent = new Intent(this, MySafeTradePswActivity.class);
                    } else {
                        intent = new Intent(this, MySafeValidateLogPswActivity.class);
                    }
                } else {
                    MessageUtils.showSnackbar("请先绑定手机号码");
                    intent = new Intent(this, MySafeMobileActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rlyGesture:
                intent = new Intent(this, MySafeGestureActivity.class);
                startActivity(intent);
                break;
            case R.id.rlyLoginLog:
                intent = new Intent(this, MySafeLoginLogActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_safe_center);
        // 设置标题栏标题
        setTitleText("安全中心");

        findViews();
        // isAllVerified fills verification from UserSession, and that object is then stored in
        // MyApplication so onResume can read it back.
        isAllVerified();
        MyApplication.setUserVerification(verification);
        showVerification();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the current flags when MyApplication holds none; showVerification then repaints,
        // which also happens right after onCreate.
        if (MyApplication.getUserVerification() != null) {
            verification = MyApplication.getUserVerification();
        }
        showVerification();
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
    }

    @Override
    protected void onResult(int requestCode, int resultCode, ResultInfo resultInfo) {
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
    }

}
