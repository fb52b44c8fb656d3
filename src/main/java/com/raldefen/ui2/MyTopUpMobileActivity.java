/*
 * Binds a mobile number in three steps: the button click checks the number, the popup from the
 * base class collects the trade password, and a single request sends both. onClick rejects an
 * empty number first and then one that fails PhoneValidator.isMobileNo. Only a valid number opens
 * the popup in STATE_SENDING. onTradePwdSubmitted sends the number and the password through
 * UserApi. onSuccessWithPopup, for STATE_SENDING only, saves the phone, marks the session mobile
 * as validated, moves on to card binding and closes.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;

/**
 * 说明: 绑定手机
 */
public class MyTopUpMobileActivity extends MyInputPayPwdAndSendCodeBaseActivity {
    private UserApi requester;
    private EditText phoneEdit;
    private Button submitButton;
    /**
     * Read from the "arg1" extra, 0 when absent, and passed unchanged to bindCardValidateUser
     * after a successful bind.
     */
    private int sourceType;

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.edtPhone);
        submitButton = (Button) findViewById(R.id.btnSubmitPhone);
        // The activity is its own click listener, and onClick calls super first so that clicks on
        // other controls still reach the base class.
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
        super.onRequestState(requestCode, state);
    }

    @Override
    protected void onResult(int requestCode, int state,
                            ResultInfo result) {
        super.onResult(requestCode, state, result);
    }

    @Override
    protected void onCodeSubmitted(int requestCode, int flowState,
                                   String verifyCode) {

    }

    @Override
    protected void onTradePwdSubmitted(int samePassword,
                                       int flowState, String tips, String inputPwd) {
        // Sends the trimmed phone number and the entered password in one call, with "提交中..." as
        // the progress text. samePassword and flowState are passed through as received.
        requester.setPaymentInfo(samePassword, flowState, "提交中...", 4, "",
                phoneEdit.getText().toString().trim(), "", "", "", inputPwd);
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        super.onError(requestCode, error);
    }

    @Override
    protected void onErrorWithPopup(int flowState,
                                    ResultErrorInfo errorInfo, InputPopupWindow inputPopupWindow) {

    }

    @Override
    protected void onSuccessWithPopup(int flowState,
                                      ResultInfo resultInfo, InputPopupWindow inputPopupWindow) {
        // Only the STATE_SENDING step ends the flow; for any other state the popup stays open. The
        // saved phone is the raw field text, not the trimmed value that was submitted.
        if (flowState == STATE_SENDING) {
            inputPopupWindow.dismiss();
            PreferenceHelper.getInstance().putString("phone", phoneEdit.getText().toString());
            UserSession.getInstance().updateMobileValidated(true);
            UiUtil.bindCardValidateUser(this, sourceType);
            finish();
        }
    }

    @Override
    protected void sendCode(int requestCode) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        super.onReloadData();
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The phone is read before the switch on every click, including clicks that only the base
        // class handles.
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnSubmitPhone:
                // The empty check runs before the format check, so a blank field gets its own
                // message instead of the format error.
                if (TextUtils.isEmpty(phone)) {
                    MessageUtils.showSnackbar("请输入手机号码");
                } else if (!PhoneValidator.isMobileNo(phone)) {
                    MessageUtils.showSnackbar("手机号码格式不正确");
                } else {
                    showPopup(7, phone, STATE_SENDING);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_top_up_mobile);
        requester = new UserApi(this, mainHandler);
        // Read after setContentView but before initViews; only onSuccessWithPopup uses it.
        sourceType = getIntent().getIntExtra("arg1", 0);
        setTitleText("绑定手机");
        initViews();
    }
}
