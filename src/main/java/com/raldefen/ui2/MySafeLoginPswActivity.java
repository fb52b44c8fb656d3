/*
 * Changes the login password. onCreate creates the UserApi, then initViews binds the fields and
 * attaches listener objects built with this activity for submit and for the forgot link.
 * submitPassword checks the three fields in a fixed order and sends request 122. onResult treats
 * 122 as success and closes the page.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

/**
 * @Description 修改登录密码
 */
public class MySafeLoginPswActivity extends BaseActivity {

    /* { */
    /**
     * 提交按钮
     */
    private Button btnSubmit;
    /**
     * 旧密码编辑框
     */
    private EditText edtOldPsw;
    /**
     * 新密码编辑框
     */
    private EditText edtNewPsw;
    /**
     * 新密码确认编辑框
     */
    private EditText edtConfirmPsw;
    /**
     * 接口请求
     */
    private UserApi loginPswApi;
    /**
     * 忘记文本
     */
    private TextView tvForget;
    /**
     * }
     * 变量声明区
     */

    /**
     * 初始化控件
     */
    private void initViews() {

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edtOldPsw = (EditText) findViewById(R.id.edtOldLoginPsw);
        edtNewPsw = (EditText) findViewById(R.id.edtNewPsw);
        edtConfirmPsw = (EditText) findViewById(R.id.edtConfirmPsw);
        // submitPassword is not private, so it can be called from outside this class.
        btnSubmit.setOnClickListener(new MySafeLoginPswConfirmClickListener(
                this));
        tvForget = (TextView) findViewById(R.id.tvForget);
        // The forgot link's behaviour lives in the listener class, which receives this activity.
        tvForget.setOnClickListener(new MySafeLoginPswForgetClickListener(
                this));
    }

    /**
     * 校验输入并提交修改
     */
    final void submitPassword() {
        String newPsw = edtNewPsw.getText().toString();
        String oldPsw = edtOldPsw.getText().toString();
        String confirmPsw = edtConfirmPsw.getText().toString();

        // Only the first failing check shows a message. Unlike the new password, the old one is
        // checked only for being empty and for spaces.
        if (TextUtils.isEmpty(oldPsw)) {
            MessageUtils.showSnackbar("请输入原登录密码");
        } else if (TextUtils.isEmpty(newPsw)) {
            MessageUtils.showSnackbar("请输入新登录密码");
        } else if (TextUtils.isEmpty(confirmPsw)) {
            MessageUtils.showSnackbar("请再次输入新登录密码");
        } else if (newPsw.contains(" ") || oldPsw.contains(" ")
                || confirmPsw.contains(" ")) {
            MessageUtils.showSnackbar("密码不允许包含空格");
        } else if (!confirmPsw.equals(newPsw)) {
            MessageUtils.showSnackbar("两次输入的新登录密码不一致");
        } else if(!PhoneValidator.isValidPassword(newPsw)) {
            MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
        } else {
            // The new password is passed before the old one.
            loginPswApi.updatePassword(122, newPsw, oldPsw);
        }
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {
        // The result is not null-checked or inspected; any 122 callback counts as success.
        switch (requestCode) {
            case 122:
                MessageUtils.showSnackbar("修改成功");
                finish();
                break;
            default:
                break;
        }
    }

    //<editor-fold desc="View Listener">

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_safe_login_psw);
        setTitleText("修改登录密码");
        // loginPswApi is created before initViews registers the listeners, so a click can never
        // reach submitPassword before the api exists.
        loginPswApi = new UserApi(this, mainHandler);
        initViews();
    }

    //</editor-fold>

}
