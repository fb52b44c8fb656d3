/*
 * Lets the user set a trade password. The entered text is trimmed, must be non-empty and must pass
 * PhoneValidator.isValidPassword, and is then encrypted with CryptoUtil and sent through
 * UserApi.setPaymentInfo with request id 107. When onResult arrives, the screen shows a success
 * message, sets the session's pay-password flag, calls UiUtil.bindCardValidateUser with the user
 * id from the "arg1" extra, and finishes. The submit button and the eye checkbox use listener
 * objects that are given this activity.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.UiUtil;

/**
 * 设置交易密码
 */
public class MyTopUpSetTradePswActivity extends BaseActivity {
    EditText pswInput;
    private UserApi tradePswRequester;
    private int userId;
    private CheckBox eyeCheckBox;//明文
    private Button submitButton;

    private void initViews() {
        submitButton = (Button) findViewById(R.id.btnSubmit);
        pswInput = (EditText) findViewById(R.id.edtNewPsw);
        submitButton.setOnClickListener(new SetTradePswClickListener(this));

        eyeCheckBox = (CheckBox) findViewById(R.id.cbEye);
        eyeCheckBox.setOnCheckedChangeListener(new PswVisibilityListener(this));
        // This is set after the listener is attached, so when the box starts unchecked the
        // listener is told about this first state change.
        eyeCheckBox.setChecked(true);
    }

    //提交交易密码
    final void submitPassword() {
        String pwd = pswInput.getText().toString().trim();//输入的密码

        if (TextUtils.isEmpty(pwd)) {
            MessageUtils.showSnackbar("请输入交易密码");
        } else if (!PhoneValidator.isValidPassword(pwd)) {
            MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
        } else {
            try {
                // If encryption or the request call throws, the stack trace is printed and nothing
                // is shown to the user.
                String newPsw = CryptoUtil.encrypt(pwd).trim().toString();
                // Besides the loading text, the encrypted password is the only non-empty string
                // argument.
                tradePswRequester.setPaymentInfo(107, -1, "提交中...", 1, "", "",
                        newPsw, "", "", "");//提交交易密码
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onRequestState(int what, int state) {

    }

    @Override
    protected void onResult(int what, int state, ResultInfo result) {
        // The success path runs for every result this screen receives, without reading what, state
        // or result.
        MessageUtils.showSnackbar("设置交易密码成功");
        UserSession.getInstance().updatePayPwdFlag(true);
        UiUtil.bindCardValidateUser(this, userId);
        this.finish();
    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {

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
        setContentView(R.layout.my_top_up_set_trade_psw);
        // Created before initViews so it exists by the time submit can be clicked.
        tradePswRequester = new UserApi(this, mainHandler);
        setTitleText("设置交易密码");
        // The user id defaults to 0 when the extra is missing and is passed on to
        // UiUtil.bindCardValidateUser after success.
        userId = getIntent().getIntExtra("arg1", 0);
        initViews();
    }
}
