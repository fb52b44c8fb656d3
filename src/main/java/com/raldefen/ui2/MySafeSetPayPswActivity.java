/*
 * Sets a new trade password without asking for the old one. The submit button gets a listener
 * object built with this activity, and submitPassword checks the two entries and sends the
 * password as request 107. onResult ignores the request code and state: it reports success, marks
 * the session's pay-password flag, opens the trade password screen and closes this one.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

public class MySafeSetPayPswActivity extends BaseActivity {


	private UserApi requestHelper;
	private EditText confirmPswEdit;
	private EditText newPswEdit;
	private Button submitButton;

	private void initViews() {
		submitButton = (Button) findViewById(R.id.btnSubmit);
		newPswEdit = (EditText) findViewById(R.id.edtNewPsw);
		confirmPswEdit = (EditText) findViewById(R.id.edtConfirmPsw);
		submitButton.setOnClickListener(new MySafeSetPayPswConfirmClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_safe_set_trade);
		requestHelper = new UserApi(this, mainHandler);
		setTitleText("设置交易密码");

		initViews();
	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onRequestState(int requestCode, int state) {

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result) {
		// Runs for any result delivered here; 107 is the only request this class sends.
		MessageUtils.showSnackbar( "设置交易密码成功");
		UserSession.getInstance().updatePayPwdFlag(true);
		startActivity(new Intent(this, MySafeTradePswActivity.class));
		finish();
	};

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {

	}

	@Override
	protected void onReloadData() {
	}

	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}

	/** 设置交易密码 */
	final void submitPassword() {
		String pwd = newPswEdit.getText().toString();
		String pwd2 = confirmPswEdit.getText().toString();

		// The order of checks decides the message: with "ab 12" and "ab 13", the space message
		// appears, not the mismatch.
		if (TextUtils.isEmpty(pwd)) {
			MessageUtils.showSnackbar("请输入新交易密码");
		} else if (TextUtils.isEmpty(pwd2)) {
			MessageUtils.showSnackbar("请再次输入新交易密码");
		} else if (pwd.contains(" ") || pwd2.contains(" ")) {
			MessageUtils.showSnackbar("密码不允许包含空格");
		} else if (!pwd2.equals(pwd)) {
			MessageUtils.showSnackbar("两次输入的新交易密码不一致");
		} else if (!PhoneValidator.isValidPassword(pwd)) {
			MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
		} else {
			requestHelper.updatePayPwdNoNeed(107,
					pwd);
		}
	}
}
