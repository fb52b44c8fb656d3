/*
 * Changes the trade password from the old one to a new one entered twice. The submit click reaches
 * onClick, which calls submitPassword; the entries are validated in a fixed order and sent as
 * request 122 with the old and new passwords. onResult, for any request code, reports success and
 * closes the screen, and errors are left to the base class.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

public class MySafeUpdateTradeActivity extends BaseActivity implements View.OnClickListener{

	private UserApi requestHelper;
	private EditText oldPswEdit;
	private EditText newPswEdit;
	private EditText confirmPswEdit;
	private Button submitButton;
	
	private void initViews() {
		submitButton = (Button) findViewById(R.id.btnSubmit);
		oldPswEdit = (EditText) findViewById(R.id.edtOldLoginPsw);
		newPswEdit = (EditText) findViewById(R.id.edtNewPsw);
		confirmPswEdit = (EditText) findViewById(R.id.edtConfirmPsw);
		submitButton.setOnClickListener(this);
	}
	
	/**修改交易密码**/
	private void submitPassword(){
		// The values are not trimmed, so a leading or trailing space in any field triggers the
		// space message below.
		String psw1 = newPswEdit.getText().toString();
		String psw0 = oldPswEdit.getText().toString();
		String psw2 = confirmPswEdit.getText().toString();
		
		// Check order: empty old, empty new, empty confirmation, a space in any of the three,
		// mismatch, then the new password's format. For example, old "ab 123" stops at the space
		// check even when the new entries match.
		if(TextUtils.isEmpty(oldPswEdit.getText().toString())){
			MessageUtils.showSnackbar("请输入原交易密码");
		}else if(TextUtils.isEmpty(newPswEdit.getText().toString())) {
			MessageUtils.showSnackbar( "请输入新交易密码");
		} else if (TextUtils.isEmpty(confirmPswEdit.getText().toString())) {
			MessageUtils.showSnackbar( "请再次输入新交易密码");
		} else if(psw1.contains(" ")||psw0.contains(" ")||psw2.contains(" ")){
			MessageUtils.showSnackbar( "密码不允许包含空格");
		} else if (!psw2.equals(psw1)) {
			MessageUtils.showSnackbar( "两次输入的新交易密码不一致");
		} else if (!PhoneValidator.isValidPassword(newPswEdit.getText().toString())) {
			MessageUtils.showSnackbar( "密码格式必须为6-16个字符+数字");
		} else {
			requestHelper.updatePayPwd(122,psw0,psw1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_safe_update_trade_psw);
		setTitleText("修改交易密码");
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
		MessageUtils.showSnackbar( "修改成功");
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
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnSubmit:
			submitPassword();
			break;
		}
	}
	

}
