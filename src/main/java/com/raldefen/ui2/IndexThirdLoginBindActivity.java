/*
 * Links a third-party platform identity to an existing account. The user enters a name and a
 * password; onClick validates them, encrypts the password and sends otherBindLogin (request type
 * 127) with the pid and ptype received as extras. On success, onResult saves the user, may open
 * gesture creation and finishes with result 1805, which IndexThirdLoginActivity turns into 1803. A
 * 1803 result from a child screen is also reported upward as 1805.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Third-party account binding activity
 */
public class IndexThirdLoginBindActivity extends BaseActivity implements View.OnClickListener {
    private Button loginButton;
    private EditText passwordEdit;
    private EditText usernameEdit;
    private TextView forgetText;
    private ImageView pwdVisibleIcon;
    /**
     * Starts false, so the first tap on the eye shows the password and sets the eye2 icon.
     */
    private boolean pwdVisible;
    /**
     * Copied from the launch extras; only pid and ptype are sent with the bind request.
     */
    private String uname;
    private String uicon;
    private String ptype;
    private String pname;
    private String pid;

    private LoginRequests bindRequester;

    @Override
    protected void onRequestState(int requestType, int state) {

    }

    @Override
    protected void onResult(int requestType, int resultCode, ResultInfo info) {
        // The same success handling as the third-party login screen, except that the result code
        // here is 1805.
        if (info != null) {
            switch (requestType) {
                case 127:
                    UserInfo userInfo = (UserInfo) info.getResultObj();
                    MessageUtils.showSnackbar("绑定成功");
                    PreferenceHelper.getInstance().putString("userId", userInfo.getUserBaseInfo().getUserId());
                    MyApplication.setUserInfo(userInfo);
                    setResult(1805);
                    if (GestureUtil.shouldCreateGesture(MyApplication.getCurrentUserId())) {
                        startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", "index"), 0);
                    }
                    finish();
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

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finishes with 1803 has signed the user in, so this screen closes and
        // returns 1805 for its caller to handle.
        if (resultCode == 1803) {
            setResult(1805);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnThirdLogin:
                String name = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The checks stop at the first failure: name present, name without spaces,
                // password present, password without spaces, then PhoneValidator.isPassword. The
                // name is not trimmed, so a leading or trailing space is reported as a space in
                // the account.
                if (TextUtils.isEmpty(name)) {
                    MessageUtils.showSnackbar("请输入用户名/手机号");
                    return;
                }
                if (name.contains(" ")) {
                    MessageUtils.showSnackbar("账户不允许包含空格");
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
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                    return;
                }
                try {
                    // Unlike registration, the encrypted value is sent without a trim.
                    password = CryptoUtil.encrypt(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // pid and ptype identify the platform account that is attached to the entered
                // login.
                bindRequester.otherBindLogin(127, "加载中...", pid, ptype, name, password);
                break;
            case R.id.tvThirdLoginForget:
                // Opened with startActivity, so its outcome never reaches onActivityResult here.
                startActivity(new Intent(this, IndexForgetPwdActivity.class));
                break;
            case R.id.ivThirdPwdVisible:
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    pwdVisibleIcon.setImageResource(R.drawable.eye2);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwdVisibleIcon.setImageResource(R.drawable.eye);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the caret back to the end of the text after the input type changes.
                Editable et = passwordEdit.getText();
                Selection.setSelection(et, et.length());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_third_login_bind);
        setTitleText("绑定账号");
        initViews();
        // Extras are read after initViews; without extras, the identity fields stay null.
        if (getIntent().getExtras() != null) {
            pid = getIntent().getStringExtra("pid");
            pname = getIntent().getStringExtra("pname");
            ptype = getIntent().getStringExtra("ptype");
            uicon = getIntent().getStringExtra("uicon");
            uname = getIntent().getStringExtra("uname");
        }
        bindRequester = new LoginRequests(this, mainHandler);
    }

    /**
     * Routes only the login button, the forget link and the eye icon to onClick.
     */
    private void initViews() {
        loginButton = (Button) findViewById(R.id.btnThirdLogin);
        passwordEdit = (EditText) findViewById(R.id.edtThirdLoginPassword);
        usernameEdit = (EditText) findViewById(R.id.edtThirdLoginUserName);
        forgetText = (TextView) findViewById(R.id.tvThirdLoginForget);
        pwdVisibleIcon = (ImageView) findViewById(R.id.ivThirdPwdVisible);

        loginButton.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        pwdVisibleIcon.setOnClickListener(this);
    }
}
