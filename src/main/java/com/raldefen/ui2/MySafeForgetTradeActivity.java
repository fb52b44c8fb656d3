/*
 * Resets the trade password after an SMS code check. onCreate sets bizType 3 for the code-sending
 * base class and reads the reserved phone from the user info. initViews binds this page's fields
 * and the base class's code button and field, then shows the masked phone. A submit click runs the
 * checks in a fixed order and sends request 104. onResult closes the page on 104 and passes every
 * non-null result to handleSendCodeResult.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.IdCardFormatter;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

/**
 * @Description 忘记交易密码 Activity
 */
public class MySafeForgetTradeActivity extends MySendValidateCodeBaseActivity {

    /* { */
    /**
     * 忘记 提交按钮
     */
    private Button btnSubmit;
    /**
     * 新交易密码
     */
    private EditText edtNewPsw;
    /**
     * 确认交易密码
     */
    private EditText edtConfirmPsw;
    /**
     * 接口请求
     */
    private UserApi forgetPswApi;
    /**
     * 手机号码文本框
     */
    private TextView tvMobile;
    /**
     * 预留手机号码
     */
    private String username;
    /**
     * } 变量声明区
     */

    /**
     * 初始化 控件
     */
    private void initViews() {
        // getCodeButton and codeEdit belong to the base class but are assigned here.
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        getCodeButton = (Button) findViewById(R.id.btnForgetCode);
        codeEdit = (EditText) findViewById(R.id.edtForgetCode);
        edtNewPsw = (EditText) findViewById(R.id.edtNewPsw);
        edtConfirmPsw = (EditText) findViewById(R.id.edtConfirmPsw);
        getCodeButton.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvMobile = (TextView) findViewById(R.id.tvMobile);
        // The label and the formatted phone are two coloured spans parsed with Html.fromHtml.
        // username stays null when the user info has no phone number.
        String tell = "<font color='#ababab'>您预留的手机号码为：</font>";
        String tell2 = "<font color='#fd6040'>" + IdCardFormatter.formatPhone(username)
                + "</font>";
        String telph = tell + tell2;
        tvMobile.setText(Html.fromHtml(telph));
    }

    @Override
    public void onClickView(View v) {
        // All three fields are read on every click, including the code button, though only submit
        // uses them.
        String newPsw = edtNewPsw.getText().toString();
        String forgetCode = codeEdit.getText().toString();
        String confirmPsw = edtConfirmPsw.getText().toString();
        switch (v.getId()) {
            case R.id.btnForgetCode:// 获取短信验证码
                // The popup is anchored on sclMain; sending the code is left to the base class.
                showCodePopup(findViewById(R.id.sclMain));
                break;
            case R.id.btnSubmit:
                // Only the first failing check shows a message. For example, two equal entries
                // "abc 123" are stopped by the space check before the match and format checks are
                // reached.
                if (TextUtils.isEmpty(forgetCode)) {
                    MessageUtils.showSnackbar("请输入验证码");
                } else if (TextUtils.isEmpty(newPsw)) {
                    MessageUtils.showSnackbar("请输入新交易密码");
                } else if (TextUtils.isEmpty(confirmPsw)) {
                    MessageUtils.showSnackbar("请再次输入新交易密码");
                } else if (newPsw.contains(" ") || confirmPsw.contains(" ")) {
                    MessageUtils.showSnackbar("密码不允许包含空格");
                } else if (!confirmPsw.equals(newPsw)) {
                    MessageUtils.showSnackbar("两次输入的新交易密码不一致");
                } else if (!PhoneValidator.isValidPassword(newPsw)) {
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                } else {
                    // Only the code and the new password are sent; the confirmation stays local.
                    forgetPswApi.updateFindPayPwd(104, "加载中",
                            forgetCode, newPsw);
                }
                break;
            default:
                break;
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
        // On 104 the page finishes, yet handleSendCodeResult is still called for that same result.
        if (result != null) {
            switch (requestCode) {
                case 104:
                    MessageUtils.showSnackbar("提交成功");
                    finish();
                    break;
                default:
                    break;
            }
            handleSendCodeResult(requestCode, state, result);// 处理获取验证码的返回结果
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
        setContentView(R.layout.my_safe_forget_trade);
        // bizType is set before the views are bound, so the type is in place before any code can
        // be requested.
        bizType = 3;// 设置发送类型 为忘记 交易密码
        setTitleText("忘记交易密码");
        forgetPswApi = new UserApi(this, mainHandler);
        // The phone is read only when the user info, its base info and the phone number are all
        // present.
        if (MyApplication.getUserInfo() != null
                && MyApplication.getUserInfo().getUserBaseInfo() != null
                && !TextUtils.isEmpty(MyApplication.getUserInfo()
                .getUserBaseInfo().getTelNO())) {
            username = MyApplication.getUserInfo().getUserBaseInfo().getTelNO();
        }
        initViews();
    }

    //</editor-fold>
}
