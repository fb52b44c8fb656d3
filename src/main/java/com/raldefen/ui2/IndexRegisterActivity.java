/*
 * Runs the phone-number registration screen: onCreate reads the launch extras and binds the views,
 * onClick validates input and sends the SMS code, voice code or register request, and onResult
 * reacts to each by its request type. A successful SMS code send registers an SmsCodeObserver on
 * codeEdit and starts MsgCodeTimer, which replaces the send link with a 180-second countdown;
 * onDestroy cancels the timer and unregisters the observer. A successful registration stores the
 * user, may open gesture creation, records the phone in the username history, finishes with result
 * 1803 and selects tab 3 of MainActivity. A contact picker fills the optional referrer phone
 * through onActivityResult.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.Contact;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.request.LoginRequests;
import com.raldefen.request.UserApi;
import com.raldefen.util.ContactHelper;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.SmsCodeObserver;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.UserNameHistory;
import com.raldefen.view.DonutProgressRegister;
import com.umeng.analytics.MobclickAgent;

/**
 * register activity.
 */
public class IndexRegisterActivity extends BaseActivity implements View.OnClickListener {
    private UserApi codeSender;
    private LoginRequests registerRequester;
    private TextView msgCodeText;
    private ImageView closeIcon;
    private ImageView pwdVisibleIcon;
    private TextView agreementText;
    private TextView voiceCodeText;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private Button registerButton;
    /**
     * Set to true in onCreate, so the first tap on the eye icon switches the field to hidden
     * input.
     */
    private boolean pwdVisible;
    private RelativeLayout referrerLayout;
    private TextView referrerTitleText;
    private ImageView referrerIcon;
    private ImageView agreeIcon;
    /**
     * The agreement starts accepted; the register checks refuse to continue while this is false.
     */
    private boolean agreeChecked = true;
    /**
     * Countdown started after an SMS code is sent; kept in a field so onDestroy can cancel it.
     */
    private MsgCodeTimer msgCodeTimer;
    private EditText codeEdit;
    private DonutProgressRegister progressView;
    /**
     * Trimmed verification code, read again from codeEdit on every click before the register
     * request uses it.
     */
    private String msgCode;
    /**
     * Created only on the first successful SMS code send, and unregistered in onDestroy; the null
     * check in onResult keeps a second send from registering it twice.
     */
    private SmsCodeObserver smsObserver;
    private UserNameHistory cacheHelper;
    /**
     * Launch extra "where_from"; onResult passes it on to the gesture screen, replacing it with
     * "register" unless it is "gesture_recognition_reset".
     */
    private String whereFrom = "";
    /**
     * Set from the "isoutLogin" extra; when true, the login link only closes this screen and does
     * not open IndexLoginActivity.
     */
    private boolean fromLogout;
    EditText referrerEdit;
    /**
     * Static so it outlives the click that set it: the phone number sent with the register
     * request, added to the username history when the type-118 result arrives.
     */
    static String lastPhone;

    @Override
    protected void onRequestState(int requestType, int state) {

    }

    /**
     * Dispatches on the request type that onClick passed to UserApi and LoginRequests: 114 is the
     * SMS code, 140 the voice code and 118 the registration. A null info is ignored.
     */
    @Override
    protected void onResult(int requestType, int resultCode, ResultInfo info) {
        if (info != null) {
            switch (requestType) {
                case 114:
                    if (smsObserver == null) {
                        smsObserver = new SmsCodeObserver(this, new Handler(), codeEdit);
                        getContentResolver().registerContentObserver(
                                Uri.parse("content://sms/"), true, smsObserver);
                    }
                    MessageUtils.showSnackbar(getString(R.string.str_register_get_msg_code_success));
                    TrackingLogger.logRegCode(pageName, info.getReturnCode(), info.getReturnMessage());
                    progressView.setVisibility(View.VISIBLE);
                    msgCodeText.setVisibility(View.INVISIBLE);
                    // A max of 180 matches the 180-second timer below, so the ring starts full and
                    // drops by one unit per tick.
                    progressView.setMax(180);
                    // 180000 ms in 1000 ms steps; onTick passes the whole seconds that remain to
                    // progressView.
                    msgCodeTimer = new MsgCodeTimer(1000 * 180, 1000);
                    msgCodeTimer.start();
                    break;
                case 140:
                    MessageUtils.showSnackbar(getString(R.string.str_register_get_voice_code_success));
                    TrackingLogger.logRegCode(pageName, info.getReturnCode(), info.getReturnMessage());
                    break;
                case 118:
                    UserInfo userInfo = (UserInfo)info.getResultObj();
                    MessageUtils.showSnackbar(getString(R.string.str_reg_success_tip));
                    PreferenceHelper.getInstance().putString("userId", userInfo.getUserBaseInfo().getUserId());
                    MyApplication.setUserInfo(userInfo);
                    if (GestureUtil.shouldCreateGesture(MyApplication.getCurrentUserId())) {
                        // A reset that started from gesture recognition keeps its origin; every
                        // other path tells the gesture screen it came from registration.
                        if (!whereFrom.equals("gesture_recognition_reset")) {
                            whereFrom = "register";
                        }
                        startActivityForResult(new Intent(this,
                                MyGestureCreateActivity.class).putExtra("where_from", whereFrom), 0);
                    }
                    // Records lastPhone and not the current field text, because lastPhone holds
                    // the number that was actually sent with the register request.
                    cacheHelper.addUserName(cacheHelper.getUserNameList(), lastPhone);
                    // 1803 is the success result this screen returns to its caller.
                    setResult(1803);
                    finish();
                    MainActivity.selectTab(3);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo info) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    /**
     * Names the page that TrackingLogger calls report and sets the request key.
     */
    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
        requestKey = "ToAppRegister";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; it is the contact picker started from the referrer
        // icon.
        switch (requestCode) {
            case 1:
                if (data != null && data.getData() != null) {
                    Uri contactData = data.getData();
                    Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                    // Only the first row of the picked contact is read, and the cursor is closed
                    // on both branches.
                    if (cursor != null && cursor.moveToFirst()) {
                        Contact c = ContactHelper.readContact(IndexRegisterActivity.this, cursor);
                        cursor.close();
                        if (c == null) {
                            return;
                        }
                        if (c.getPhoneNums() == null || c.getPhoneNums().size() <= 0) {
                            return;
                        }
                        // When the contact has exactly one number, it is normalized and written
                        // straight into the referrer field, and the caret moves to its end. If
                        // normalizePhone returns null, only a format error is shown.
                        if (c.getPhoneNums().size() == 1) {
                            String phone = c.getPhoneNums().get(0);
                            phone = PhoneValidator.normalizePhone(phone);
                            if (phone != null) {
                                if (referrerEdit != null) {
                                    referrerEdit.setText(phone);
                                    referrerEdit.setSelection(referrerEdit.getText().toString().length());
                                }
                            } else {
                                MessageUtils.showSnackbar("手机号码格式不正确!");
                            }
                            return;
                        }
                        // Several numbers open a chooser, and RegisterPhoneFormatCallback receives
                        // the number the user picks.
                        ContactHelper.showPhoneSelectDialog(this, this, c.getPhoneNums(),
                                new RegisterPhoneFormatCallback(this));
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // All fields are read before the switch, so the views bound in initViews must exist for
        // every click, not only the register button.
        String userName = phoneEdit.getText().toString();
        String recommendPhone = referrerEdit.getText().toString().trim();
        msgCode = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        switch (v.getId()) {
            case R.id.tv_Get_MsgCode:
            case R.id.tv_get_voice_code:
                // The format check runs first but skips empty input, which the next check reports,
                // so each case gets its own message.
                if (!TextUtils.isEmpty(userName) && !PhoneValidator.isPhone(userName)) {
                    MessageUtils.showSnackbar("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(userName)) {
                    MessageUtils.showSnackbar("请输入手机号码");
                    return;
                }
                // Both links share the validation above; the view id picks SMS (type 114) or voice
                // (type 140).
                if (v.getId() == R.id.tv_Get_MsgCode) {
                    codeSender.sendSmsCode(114, "正在发送...", userName, 1);
                } else if (v.getId() == R.id.tv_get_voice_code) {
                    codeSender.sendVoiceCode(140, "正在发送...", userName, 1);
                }
                break;
            case R.id.btnRegister:
                // The checks run in this order and stop at the first failure: phone present, phone
                // format, code present, password present, no spaces, password rule, agreement
                // accepted. The referrer comes last and is checked only when it is filled in.
                if (TextUtils.isEmpty(userName)) {
                    MessageUtils.showSnackbar("请输入手机号码");
                    return;
                }
                if (!PhoneValidator.isPhone(userName)) {
                    MessageUtils.showSnackbar("手机号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(msgCode)) {
                    MessageUtils.showSnackbar("请输入手机验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MessageUtils.showSnackbar("请输入密码");
                    return;
                }
                if (password.contains(" ")) {
                    MessageUtils.showSnackbar("密码不允许包含空格");
                    return;
                }
                if (!PhoneValidator.isPassword(password)) {
                    MessageUtils.showSnackbar("密码格式为6~16个字符，数字+字母");
                    return;
                }
                if (!agreeChecked) {
                    MessageUtils.showSnackbar("未同意示例平台服务协议");
                    return;
                }
                if (!TextUtils.isEmpty(recommendPhone) && !PhoneValidator.isPhone(recommendPhone)) {
                    MessageUtils.showSnackbar("推荐人手机号码格式不正确");
                    return;
                }
                try {
                    // The password is encrypted and trimmed before it goes into the request.
                    password = CryptoUtil.encrypt(password).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saved before the request so that onResult can add this number to the username
                // history.
                lastPhone = userName;
                registerRequester.register(118, "加载中...", userName, password, msgCode, recommendPhone);
                // Counts a register attempt in MobclickAgent analytics; it fires when the request
                // is sent, not when it succeeds.
                MobclickAgent.onEvent(IndexRegisterActivity.this, "Register");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.ivRegisterPwdVisible:
                // Flips the flag, then sets both the eye icon and the input type to match the new
                // state.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    pwdVisibleIcon.setImageResource(R.drawable.sign_in_password_display);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwdVisibleIcon.setImageResource(R.drawable.sign_in_password_hide);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // The asset font is applied again after setInputType, which can change the
                // typeface for password input, and then the caret is put back at the end of the
                // text.
                Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/tuandaipingfang.ttf");
                passwordEdit.setTypeface(typeface);
                Editable et = passwordEdit.getText();
                Selection.setSelection(et, et.length());
                break;
            case R.id.tv_Referrer:
                // Toggles the referrer block. setBounds is needed because setCompoundDrawables
                // draws each drawable with the bounds it already has.
                if (referrerLayout.getVisibility() == View.VISIBLE) {
                    referrerLayout.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.registered_invite_friends_hide);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    referrerTitleText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    referrerLayout.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.registered_invite_friends_show);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    referrerTitleText.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.ivRegisterReferrer:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 1 sends the picked contact to onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.ivRegisterAgree:
                agreeChecked = !agreeChecked;
                if (agreeChecked) {
                    agreeIcon.setImageResource(R.drawable.check);
                } else {
                    agreeIcon.setImageResource(R.drawable.marquee);
                }
                break;
            case R.id.tvRegisterAgreement:
                startActivity(new Intent(this, IndexClauseActivity.class));
                break;
            case R.id.tv_login:
                if (!fromLogout) {
                    startActivity(new Intent(this, IndexLoginActivity.class));
                }
                finish();
        }
    }

    /**
     * Extras are read before initViews, and the requesters are created after it. With no extras,
     * whereFrom stays empty and fromLogout stays false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_register);
        hideTitleBar();
        if (getIntent().getExtras() != null) {
            whereFrom = getIntent().getExtras().getString("where_from", "");
            fromLogout = getIntent().getBooleanExtra("isoutLogin", false);
        }
        initViews();
        codeSender = new UserApi(this, mainHandler);
        registerRequester = new LoginRequests(this, mainHandler);
        cacheHelper = new UserNameHistory(this);
        pwdVisible = true;
    }

    /**
     * Binds the views and routes every clickable one to onClick; progressView.init runs here,
     * before the countdown can use the ring.
     */
    private void initViews() {
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        pwdVisibleIcon = (ImageView) findViewById(R.id.ivRegisterPwdVisible);
        agreeIcon = (ImageView) findViewById(R.id.ivRegisterAgree);
        registerButton = (Button) findViewById(R.id.btnRegister);
        agreementText = (TextView) findViewById(R.id.tvRegisterAgreement);
        msgCodeText = (TextView) findViewById(R.id.tv_Get_MsgCode);
        voiceCodeText = (TextView) findViewById(R.id.tv_get_voice_code);
        passwordEdit = (EditText) findViewById(R.id.edtRegisterPassword);
        phoneEdit = (EditText) findViewById(R.id.edtRegisterPhone);
        referrerLayout = (RelativeLayout) findViewById(R.id.rlt_RegisterReferrer);
        referrerTitleText = (TextView) findViewById(R.id.tv_Referrer);
        referrerIcon = (ImageView) findViewById(R.id.ivRegisterReferrer);
        referrerEdit = (EditText) findViewById(R.id.edtRegisterReferrer);
        progressView = (DonutProgressRegister) findViewById(R.id.mProgress);
        progressView.init();
        msgCodeText.setOnClickListener(this);
        voiceCodeText.setOnClickListener(this);
        referrerTitleText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        pwdVisibleIcon.setOnClickListener(this);
        referrerIcon.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.edtRegisterCode);
    }

    /**
     * An inner class, so its callbacks can update progressView and msgCodeText directly.
     */
    class MsgCodeTimer extends CountDownTimer {

        public MsgCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Hides the ring and shows the SMS link again so that another code can be requested.
            progressView.setVisibility(View.INVISIBLE);
            msgCodeText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Passes the whole seconds left, truncated: 179400 ms becomes 179.
            progressView.setProgress((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and the SMS observer so that neither of them touches this activity
        // after it is destroyed.
        super.onDestroy();
        if (msgCodeTimer != null) {
            msgCodeTimer.cancel();
        }
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }
}
