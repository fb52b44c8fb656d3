/*
 * Lets the user choose a new login password. The account (phone or email) and a verification code
 * arrive as the intent extras "phoneemail" and "valicode". onClick checks the two password fields
 * and sends the encrypted password through LoginRequests with tag 124. On a non-null result, the
 * returned UserInfo becomes the current user and its user id is saved to preferences. A gesture
 * screen may be opened, and the screen closes with result code 1804.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.request.LoginRequests;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;

/**
 * 重置密码
 */
public class IndexReSetPwdActivity extends BaseActivity implements View.OnClickListener {
    private Button btnReset;


    private EditText edtPassword;
    private EditText edtPasswordAgain;

    private LoginRequests requester;

    /**
     * Empty when the intent has no extras. PhoneValidator.isPhoneNumber on this value chooses
     * account type "1" for a phone number and "2" for anything else.
     */
    private String phoneOrEmail;

    private String valiCode;

    @Override
    protected void onRequestState(int tag, int state) {

    }

    @Override
    protected void onResult(int tag, int returnCode, ResultInfo result) {
        // Only a non-null result with tag 124 is acted on, and returnCode is not checked.
        if (result != null) {
            switch (tag) {
                case 124:
                    // 重置密码成功
                    MessageUtils.showSnackbar("密码重置成功");
                    UserInfo userInfoResponse = (UserInfo) result.getResultObj();
                    // Assumes the result object is a UserInfo whose base info is not null.
                    PreferenceHelper.getInstance().putString("userId", userInfoResponse.getUserBaseInfo().getUserId());

                    MyApplication.setUserInfo(userInfoResponse);

                    // The gesture screen opens only when hasGesturePassword is true for the
                    // current user id. setResult and finish run right after in either case.
                    if (GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId()))
                        startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from","index"), 0);

                    setResult(1804);
                    finish();
                    break;
            }
        }
    }


    @Override
    protected void onError(int tag, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }


    @Override
    protected void onReloadData() {

    }


    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        // Both texts are read before the id switch; btnReset is the only view this class registers
        // the listener on.
        String pwdString = edtPassword.getText().toString();
        String pwdAgainString = edtPasswordAgain.getText().toString();

        switch (v.getId()) {
            case R.id.btnReset:
                if (TextUtils.isEmpty(pwdString)) {
                    MessageUtils.showSnackbar("请输入新的密码");
                    return;
                }
                if (pwdString.contains(" ")) {
                    MessageUtils.showSnackbar("密码不允许包含空格");
                    return;
                }
                if (!PhoneValidator.isValidPassword(pwdString)) {
                    MessageUtils.showSnackbar("密码格式不正确，须含字母和数字6-16个字符");
                    return;
                }
                // An empty second field gets its own prompt before the mismatch check. Example:
                // "abc123" with a blank second field shows "请再次输入密码", not "两次密码不一致".
                if (TextUtils.isEmpty(pwdAgainString)) {
                    MessageUtils.showSnackbar("请再次输入密码");
                    return;
                }
                if (!pwdString.equals(pwdAgainString)) {
                    MessageUtils.showSnackbar("两次密码不一致");
                    return;
                }
                // 重置密码
                try {
                    // Only the encrypted password is sent. If CryptoUtil.encrypt throws, the stack
                    // trace is printed and no request goes out, with no message to the user.
                    requester.updateFindPwd(124, "加载中", phoneOrEmail,
                            CryptoUtil.encrypt(pwdString),
                            valiCode, PhoneValidator.isPhoneNumber(phoneOrEmail) ? "1" : "2");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_reset_pwd);
        this.setTitleResId(R.string.title_reset);
        initViews();
        // Checking getExtras() keeps both fields as empty strings when there are no extras. If
        // extras exist but a key is missing, getStringExtra returns null instead.
        phoneOrEmail = getIntent().getExtras() != null ? getIntent().getStringExtra("phoneemail") : "";
        valiCode = getIntent().getExtras() != null ? getIntent().getStringExtra("valicode") : "";
        // Created after initViews, but a click cannot reach onClick until onCreate has returned.
        requester = new LoginRequests(this, mainHandler);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        btnReset = (Button) findViewById(R.id.btnReset);
        edtPassword = (EditText) findViewById(R.id.edtResetPassword);
        edtPasswordAgain = (EditText) findViewById(R.id.edtResetPasswordAgain);
        btnReset.setOnClickListener(this);
    }
}
