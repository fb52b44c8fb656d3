/*
 * Lets a user who forgot the password prove they own a phone number and move on to the reset
 * screen. The get-code button checks the number and opens the base class's code popup with bizType
 * 2. The submit button checks the number and the code and sends request 123. A successful 123
 * result opens IndexReSetPwdActivity, and when that screen returns 1804 this one returns 1803 and
 * closes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.LoginRequests;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.UiUtil;

/**
 * @TODO: 忘记密码(更新密码)
 */
public class IndexForgetPwdActivity extends MySendValidateCodeBaseActivity {
  private LoginRequests requester;
  /**
   * Despite its name, this holds the entered verification code, which is set just before request
   * 123 and sent on as the "valicode" extra.
   */
  private String phoneNumber;
  private EditText phoneEdit;
  private Button btnForget;
  private TextView telView;

  /**
   * @TODO:初始化控件
   */
  private void initViews() {
    btnForget = (Button) findViewById(R.id.btnForget);
    phoneEdit = (EditText) findViewById(R.id.edtForgetPhoneEmail);
    telView = (TextView) findViewById(R.id.tvTel);
    telView.setOnClickListener(this);
    btnForget.setOnClickListener(this);
    codeEdit = (EditText) findViewById(R.id.edtForgetCode);
    getCodeButton = (Button) findViewById(R.id.btnForgetCode);
    getCodeButton.setOnClickListener(this);
    // bizType 2 is also set in onCreate, before the layout is loaded.
    bizType = 2;
  }

  @Override
  protected void onRequestState(int what, int state) {

  }

  @Override
  protected void onResult(int what, int error, ResultInfo result) {
    // A null result skips both the 123 handling and handleSendCodeResult.
    if (result == null) {
      return;
    }
    switch (what) {
      case 123:
        // The "phoneemail" extra is read again from the input field when the response arrives, so
        // it carries whatever the field holds at that moment.
        startActivityForResult(new Intent(this, IndexReSetPwdActivity.class)
            .putExtra("phoneemail", phoneEdit.getText().toString().trim())
            .putExtra("valicode", phoneNumber), 0);
        break;
    }
    // Every non-null result also goes to handleSendCodeResult, so the base class gets to react to
    // its own code-sending responses.
    handleSendCodeResult(what, error, result);

  }

  @Override
  protected void onError(int what, ResultErrorInfo errorInfo) {

  }

  @Override
  protected void onReloadData() {

  }

  @Override
  protected void onLeftClick() {

  }

  @Override
  public void refreshData() {
    pageName = getClass().getSimpleName();
    requestKey = "ToAppForgetPassword";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the reset screen returns 1804, the result is passed up as 1803 and this screen
    // finishes.
    if (resultCode == 1804) {
      setResult(1803);
      finish();
    }
  }

  public void onClickView(View view) {
    String code = codeEdit.getText().toString().trim();
    String mobile = phoneEdit.getText().toString().trim();
    switch (view.getId()) {
      case R.id.tvTel:// 点击拨打客服热线
        UiUtil.callPhone(this);
        break;
      case R.id.btnForgetCode:// 获取验证码
        if (TextUtils.isEmpty(mobile)) {
          MessageUtils.showSnackbar("请输入手机号码");
          return;
        }
        if (!PhoneValidator.isValidMobile(mobile)) {
          MessageUtils.showSnackbar("手机号码格式不正确");
          return;
        }
        // telNo is set to the checked number before the code popup opens.
        telNo = mobile;
        showCodePopup(findViewById(R.id.sclMain));
        break;
      case R.id.btnForget:// 表单提交重置密码
        // The checks run in this order: empty number, empty code, number format. The first failure
        // shows a snackbar and stops the submit.
        if (TextUtils.isEmpty(mobile)) {
          MessageUtils.showSnackbar("请输入手机号码");
          return;
        }
        if (TextUtils.isEmpty(code)) {
          MessageUtils.showSnackbar("请输入验证码");
          return;
        }
        if (!PhoneValidator.isValidMobile(mobile)) {
          MessageUtils.showSnackbar("手机号码格式不正确");
          return;
        }
        phoneNumber = code;
        requester.checkFindPwdCode(123, "加载中...",
            PhoneValidator.isPhoneNumber(mobile) ? "1" :
                "2"
            , code, mobile);
        break;
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bizType = 2;
    setContentView(R.layout.index_forget_pwd);
    setTitleResId(R.string.title_forget);
    initViews();
    requester = new LoginRequests(this, mainHandler);
  }

}
