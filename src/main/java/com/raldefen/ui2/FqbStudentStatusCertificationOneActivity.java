/*
 * First step of student status certification. The user types an account, which is checked locally
 * and then sent with request code 107. On a return code of 1, the activity opens the second step
 * with the account, the URL from the result, and the product and organisation extras it received,
 * for result 113. When that step reports RESULT_OK, the activity opens FqbApplyActivity with the
 * same extras and closes. On RESULT_FIRST_USER it just closes. A register button opens an in-app
 * web page for creating an account.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

/**
 * 学籍认证:第一步
 */
public class FqbStudentStatusCertificationOneActivity extends BaseActivity implements View.OnClickListener {

    private EditText accountInput;
    private TextView errorTips;
    /**
     * Created in onCreate with mainHandler. verifyAccount uses it to send request 107.
     */
    private FqbApi presenter;
    /**
     * Keeps the account validated in verifyAccount, so onResult forwards exactly what was sent to the
     * server.
     */
    private String account;
    /**
     * These values are passed on unchanged from the launching intent to the second step and to
     * FqbApplyActivity. orgTypeId defaults to 0 when the extra is absent.
     */
    private String productId;
    private String orgId;
    private int orgTypeId;

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state, final ResultInfo resultInfo) {
        // Only request 107 is sent from here, so requestCode is not checked. Any return code other
        // than 1 shows a generic failure message and stays on this page.
        if (resultInfo.getReturnCode() == 1) {
            Intent intent = new Intent(getApplication(), FqbStudentStatusCertificationTwoActivity.class);
            intent.putExtra("arg1", this.account);
            // arg2 carries the result's URL. The second step treats it as a captcha image address
            // and hides its captcha row when it is empty.
            intent.putExtra("arg2", resultInfo.getUrl());
            intent.putExtra("productId", this.productId);
            intent.putExtra("OrgTypeId", this.orgTypeId);
            intent.putExtra("orgId", this.orgId);
            startActivityForResult(intent, 113);
        } else {
            MessageUtils.showSnackbar("请求失败!");
        }
    }

    @Override
    protected void onError(final int requestCode, final ResultErrorInfo error) {
        // A positive error code reveals the inline tip under the input. Zero or less hides the tip
        // and shows the server message, or a generic one when that message is empty.
        if (error.getErrorCode() > 0) {
            errorTips.setVisibility(View.VISIBLE);
        } else {
            errorTips.setVisibility(View.GONE);
            MessageUtils.showSnackbar(TextUtils.isEmpty(error.getErrorMsg()) ? "请求失败！" : error.getErrorMsg());
        }
    }

    private void initViews() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        this.accountInput = (EditText) holder.findView(R.id.edtAccount);
        this.errorTips = (TextView) holder.findView(R.id.tvErrorTips);
        holder.findClickable(R.id.btnNext);
        holder.findClickable(R.id.btnRegister);

    }

    /**
     * The input is stored in account before it is validated, so onResult forwards the same text.
     * An empty input, and a text that is none of the accepted forms, each show their own message
     * and send nothing.
     */
    private void verifyAccount() {
        this.account = this.accountInput.getText().toString();
        if (TextUtils.isEmpty(this.account)) {
            MessageUtils.showSnackbar("请输入你的学信网账号");
        } else if (PhoneValidator.isMobileNumber(this.account) || PhoneValidator.isEmail(account)
                || PhoneValidator.validateIdCard(account).equals("")) {
            // the account may be a mobile number, an e-mail address or an ID card number
            this.presenter.verifySchoolName(107, "验证中...", this.account);
        } else {
            MessageUtils.showSnackbar("请输入正确的学信网账号");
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
        setContentView(R.layout.fqb_student_status_certification_one_layout);
        setTitleText("学籍认证");
        ActivityStack.putActivity(this);
        this.presenter = new FqbApi(this, mainHandler);
        this.productId = getIntent().getStringExtra("productId");
        this.orgId = getIntent().getStringExtra("orgId");
        this.orgTypeId = getIntent().getIntExtra("OrgTypeId", 0);
        initViews();
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles result 113 from the second step. RESULT_OK means certification passed, so the
        // flow moves on to applying and this step closes. RESULT_FIRST_USER means it did not pass,
        // so this step only closes. Any other code leaves this screen open.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(getApplicationContext(), FqbApplyActivity.class);
            intent.putExtra("productId", this.productId);
            intent.putExtra("OrgTypeId", this.orgTypeId);
            intent.putExtra("orgId", this.orgId);
            startActivity(intent);
            finish();
        } else if (resultCode == RESULT_FIRST_USER) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                verifyAccount();
                break;
            case R.id.btnRegister:
                // Opens the registration page in PublicWebViewActivity through its url and title
                // extras.
                Intent intent = new Intent(getApplication(), PublicWebViewActivity.class);
                intent.putExtra("url", "https://account.chsi.com.cn/account/preregister.action?from=chsi-home");
                intent.putExtra("title", "学信网注册");
                startActivity(intent);
                break;
        }

    }

}
