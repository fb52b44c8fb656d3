/*
 * Lets the user set a trade (pay) password. submitPassword checks the new password and its
 * confirmation, then sends the plain text through UserApi with tag 107. Any callback to onResult
 * counts as success: it sets the session's pay-password flag, finishes this screen, and opens the
 * add-bank-card screen. The title bar shows a "skip" button handled by a listener class. A result
 * code of 1812 from a started screen is passed back to this screen's caller before it closes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

/**
 * @描述 设置交易密码界面
 */

public class IndexMySafeSetPayPswActivity extends BaseActivity {
    private UserApi requester;
    private Button btnSubmit;
    EditText edtNewPsw;
    ImageView ivPwdVisible;
    /**
     * 确认交易密码框
     */
    private EditText edtConfirmPsw;

    boolean pwdVisible;

    /**
     * 初始化View
     */
    private void initViews() {
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText("跳过");
        getRightButton().setOnClickListener(new SetPayPswCloseClickListener(this));
        ivPwdVisible = (ImageView) findViewById(R.id.ivRegisterPwdVisible);
        // The eye icon gets a listener that receives this activity; edtNewPsw and edtConfirmPsw
        // are package-visible, so that listener can reach the fields.
        ivPwdVisible.setOnClickListener(new PayPswVisibilityToggleListener(this));
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        edtNewPsw = (EditText) findViewById(R.id.edtNewPsw);
        edtConfirmPsw = (EditText) findViewById(R.id.edtConfirmPsw);
        btnSubmit.setOnClickListener(new SetPayPswSubmitClickListener(this));
    }

    /**
     * Checks run in order: empty, contains a space, PhoneValidator.isValidPassword, then the
     * confirm field must match. The first failure shows a snackbar and no request is sent.
     */
    final void submitPassword() {
        // Example: "abc 123" stops at the space check. A valid password with an empty confirm
        // field fails only at the equality check, because the confirm field is never checked for
        // emptiness on its own.
        String newPswStr = edtNewPsw.getText().toString();
        if (TextUtils.isEmpty(newPswStr)) {
            MessageUtils.showSnackbar("请输入新交易密码");
            return;
        }
        if (newPswStr.contains(" ")) {
            MessageUtils.showSnackbar("密码不允许包含空格");
            return;
        }
        // The format rules live in PhoneValidator.isValidPassword; the message shown asks for 6-16
        // characters with digits.
        if (!PhoneValidator.isValidPassword(newPswStr)) {
            MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
            return;
        }
        if (!newPswStr.equals(edtConfirmPsw.getText().toString())) {
            MessageUtils.showSnackbar("两次输入的密码不一致");
            return;
        }

        // Tag 107 labels the request, but onResult does not look at the tag.
        requester.updatePayPwdNoNeed(107, newPswStr);
    }

    @Override
    protected void onRequestState(int tag, int state) {
    }

    /**
     * No tag or returnCode check is done, so whatever reaches here is treated as a successful
     * password setup.
     */
    @Override
    protected void onResult(int tag, int returnCode, ResultInfo result) {
        // 设置交易密码成功
        MessageUtils.showSnackbar("设置交易密码成功");
        UserSession.getInstance().updatePayPwdFlag(true);
        finish();

        // finish runs before this start, so the bank-card screen takes this screen's place instead
        // of returning to it.
        startActivityForResult(new Intent(IndexMySafeSetPayPswActivity.this, MyTopUpAddBankCardActivity.class), 0);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same 1812 hand-off as the identity screen: the code is passed to this screen's caller
        // and the screen closes.
        if (resultCode == 1812) {
            setResult(1812);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_my_safe_set_trade);
        // requester must exist before initViews attaches the submit listener that leads to
        // submitPassword.
        requester = new UserApi(this, mainHandler);
        this.setTitleText("设置交易密码");
        this.initViews();
    }
}
