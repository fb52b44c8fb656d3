/*
 * Second step of student status certification. The user enters a password, plus a captcha code
 * when the first step passed a non-empty captcha URL, and these are sent with the account as
 * request 147. A successful result carrying a SchoolInfo goes to the success screen when the ID
 * card matches and the student is neither graduated nor about to graduate. In every other case it
 * goes to the failure screen, and both screens use request code 113. An error replaces captchaUrl
 * with the URL it carries and refreshes the captcha row. Whatever the child screen returns, this
 * activity then finishes, reporting RESULT_OK or RESULT_FIRST_USER.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SchoolInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

/**
 * 学籍认证：第二步
 */
public class FqbStudentStatusCertificationTwoActivity extends BaseActivity implements View.OnClickListener {
    private EditText passwordInput;
    private EditText codeInput;
    private LinearLayout codeLayout;
    /**
     * Non-empty means the captcha row is shown and validateInput requires a code. It is set from
     * arg2 in onCreate and replaced on each error of request 147.
     */
    private String captchaUrl;
    /**
     * The account from the first step. It is shown in tvAccount and sent with each attempt.
     */
    private String account;
    private FqbApi presenter;
    private ImageView captchaImage;
    private ImageDisplayer imageLoader;


    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state, final ResultInfo resultInfo) {
        switch (requestCode) {
            case 147:
                // A null result, a return code other than 1, or a missing result object all show
                // the same failure message and keep the user on this page.
                if (resultInfo != null && resultInfo.getReturnCode() == 1 && resultInfo.getResultObj() != null) {
                    SchoolInfo schoolInfo = (SchoolInfo) resultInfo.getResultObj();
                    // Example: a matching ID card with isSoonGraduation true goes to the failure
                    // screen, which shows its graduation layout when errorNo is zero or less.
                    if (schoolInfo.isIdCardMatch() && !schoolInfo.isGraduation() && !schoolInfo.isSoonGraduation()) {
                        Intent intent = new Intent(getApplicationContext(), FqbStudentStatusCertificationSuccessActivity.class);
                        intent.putExtra("arg1", schoolInfo);
                        startActivityForResult(intent, 113);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), FqbStudentStatusCertificationFailureActivity.class);
                        intent.putExtra("arg1", schoolInfo);
                        // The failure screen also gets the product and organisation extras
                        // forwarded. The success screen gets only the SchoolInfo.
                        intent.putExtra("productId", getIntent().getStringExtra("productId"));
                        intent.putExtra("orgId", getIntent().getStringExtra("orgId"));
                        intent.putExtra("OrgTypeId", getIntent().getIntExtra("OrgTypeId", 0));
                        startActivityForResult(intent, 113);
                    }
                } else {
                    MessageUtils.showSnackbar("认证失败！");
                }
                break;
        }
    }

    @Override
    protected void onError(final int requestCode, final ResultErrorInfo error) {
        switch (requestCode) {
            case 147:
                if (error != null) {
                    // The error may carry a new captcha URL, or an empty one. updateCaptcha then shows
                    // or hides the captcha row and clears the typed code, so a stale code is never
                    // resent.
                    this.captchaUrl = error.getUrl();
                    updateCaptcha();
                    MessageUtils.showSnackbar(TextUtils.isEmpty(error.getErrorMsg()) ? "请求失败!" : error.getErrorMsg());
                }
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported: empty password, a space in it,
     * the password format, then a missing code while a captcha is shown. A password such as "ab c"
     * stops at the space check.
     */
    private boolean validateInput(String pwd, String code) {
        boolean b = false;
        if (TextUtils.isEmpty(pwd)) {
            MessageUtils.showSnackbar("密码不能为空");
        } else if (pwd.contains(" ")) {
            MessageUtils.showSnackbar("密码不允许包含空格");
        } else if (!PhoneValidator.isValidPassword(pwd)) {
            MessageUtils.showSnackbar("密码格式不正确");
        } else if (!TextUtils.isEmpty(captchaUrl) && TextUtils.isEmpty(code)) {
            MessageUtils.showSnackbar("验证码不能为空");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Must run after setContentView, and after onCreate has read account and captchaUrl, since it
     * shows the account and calls updateCaptcha.
     */
    private void initViews() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        this.passwordInput = (EditText) holder.findView(R.id.edtPwd);
        this.codeInput = (EditText) holder.findView(R.id.edtCode);
        this.codeLayout = (LinearLayout) holder.findView(R.id.layCode);
        this.captchaImage = (ImageView) holder.findClickable(R.id.imgCode);
        holder.findClickable(R.id.btnDone);
        if (!TextUtils.isEmpty(account)) {
            holder.setText(R.id.tvAccount, account);
        }
        updateCaptcha();

    }

    /**
     * Both branches clear the code input. The visible branch also loads the image from captchaUrl
     * into captchaImage again, which is what a tap on the image triggers.
     */
    private void updateCaptcha() {
        if (!TextUtils.isEmpty(this.captchaUrl)) {
            this.codeLayout.setVisibility(View.VISIBLE);
            this.codeInput.setText("");
            imageLoader.displayImage(this.captchaUrl, this.captchaImage);
        } else {
            this.codeInput.setText("");
            this.codeLayout.setVisibility(View.GONE);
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
        setContentView(R.layout.fqb_student_status_certification_two_layout);
        setTitleText("学籍认证");
        ActivityStack.putActivity(this);
        this.presenter = new FqbApi(this, mainHandler);
        this.account = getIntent().getStringExtra("arg1");
        this.captchaUrl = getIntent().getStringExtra("arg2");
        // Uses the same code, 147, that this page's requests carry.
        setPageIndex(147);
        // Must be created before initViews, because updateCaptcha uses it whenever a captcha URL
        // is present.
        imageLoader = new ImageDisplayer(R.drawable.default_image);
        initViews();
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from a child screen ends this step. The success screen's Done gives
        // RESULT_OK, which is passed up unchanged. The failure screen's Done, a back press or any
        // other code all become RESULT_FIRST_USER.
        if (requestCode == 113 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_FIRST_USER);
        }
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                String pwd = this.passwordInput.getText().toString();
                String code = this.codeInput.getText().toString();
                if (validateInput(pwd, code)) {
                    // The code is sent even while the captcha row is hidden; updateCaptcha has
                    // left it empty in that case.
                    this.presenter.authenticateSchoolRoll(147, "认证中...", this.account, pwd, code);
                }
                break;
            case R.id.imgCode:
                updateCaptcha();
                break;
        }
    }

}
