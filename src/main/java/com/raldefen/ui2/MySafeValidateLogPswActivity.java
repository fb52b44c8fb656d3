/*
 * Verifies the login password before the user may set a trade password. submitPassword trims the
 * entry, rejects an empty or badly formatted value, and sends it through verifyPayPwd as request
 * 107. Any result opens the set-trade-password screen and finishes this one, so it is removed from
 * the back stack.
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
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

public class MySafeValidateLogPswActivity extends BaseActivity {

	private Button submitButton;
	private EditText loginPswEdit;
	
	private UserApi requestHelper;
	
	private void initViews() {
		loginPswEdit = (EditText) findViewById(R.id.edtLoginPsw);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new MySafeValidateLogPswConfirmClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_safe_validate_log_psw);
		setTitleText("验证登录密码");
		requestHelper = new UserApi(this, mainHandler);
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
		// The result's code and content are not checked; any delivered result moves on to setting
		// the password.
		startActivity(new Intent(this,MySafeSetPayPswActivity.class));
		finish();
	};
	
	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {
		
	}

	@Override
	protected void onReloadData() {}


	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}

	/**验证登录密码*/
	final void submitPassword() {
		// Trimmed before checking, so "  abc123 " is checked and sent as "abc123"; the
		// set-password screen rejects spaces instead.
		String pwd = loginPswEdit.getText().toString().trim();
		
		if (TextUtils.isEmpty(pwd)) {
			MessageUtils.showSnackbar("请输入登录密码");
		} else if (!PhoneValidator.isValidPassword(pwd)) {
			MessageUtils.showSnackbar( "密码格式必须为6-16个字符+数字");
		} else {
			requestHelper.verifyPayPwd(107,pwd);
		}
	}

}
