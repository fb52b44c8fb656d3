/*
 * Binds a mobile number to the account: the user enters a phone and a code, requests the code
 * through the inherited popup flow, and submits both as request 104. onCreate sets bizType and
 * reads the stored "mobile" flag before building views; when the flag is set, the content layout
 * is hidden and the phone field shows the stored number, formatted and disabled. Every non-null
 * result goes to onResult, which finishes the binding on 104 and also hands the result to the base
 * class, so send-code results start their countdown there.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.IdCardFormatter;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;

public class MySafeMobileActivity extends MySendValidateCodeBaseActivity {

	private EditText phoneEdit;
	private LinearLayout contentLayout2;
	/**
	 * A UserApi of its own, separate from the base class's instance, used only for bindMobile.
	 */
	private UserApi requestHelper3;
	private Button submitButton;
	/**
	 * True when the stored preferences say a mobile is already bound; initViews reads it to choose
	 * the locked display.
	 */
	boolean mobileBound = false;

	private void initViews() {
		submitButton = (Button) findViewById(R.id.btnSubmit);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		phoneEdit = (EditText) findViewById(R.id.edtName);
		codeEdit = (EditText) findViewById(R.id.edtCode);
		contentLayout2 = (LinearLayout) findViewById(R.id.layContent);

		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		if (mobileBound) {
			contentLayout2.setVisibility(View.GONE);
			phoneEdit.setEnabled(false);
			String phone = PreferenceHelper.getInstance().getString(
					"phone").trim();
			phoneEdit.setText(IdCardFormatter.formatPhone(phone) + " ");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 7 is neither 1 nor 2, so the base onClick looks up telNo itself: the phone passed to
		// showCodePopupForPhone, or UiUtil.getTelNo() when that is empty.
		bizType = 7;
		requestHelper3 = new UserApi(this, mainHandler);
		setContentView(R.layout.my_safe_mobile);
		// Must be read before initViews, which branches on it.
		mobileBound = PreferenceHelper.getInstance().getBoolean(
				"mobile", false);
		setTitleText("绑定手机号码");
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
		if (result != null) {
			switch (requestCode) {
			case 104:
				MessageUtils.showSnackbar( "提交成功");
				PreferenceHelper.getInstance().putString(
						"phone", phoneEdit.getText().toString());
				UserSession.getInstance().updateMobileValidated(true);
				finish();
				break;
			}
			// Runs for every non-null result, including 104 after finish(); 104 matches no case
			// there, so only codes 114, 140, 171 and 172 have an effect.
			handleSendCodeResult(requestCode, state, result);
		}
	};

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {
		// Errors 14004 and 14005 leave the countdown running; any other error on request 104
		// resets it.
		if (errorInfo != null && errorInfo.getErrorCode() != 14004 && errorInfo.getErrorCode() != 14005) {
			if (codeTimer != null) {
				switch (requestCode) {
				case 104:
					// cancel() stops the ticks without calling onFinish, so onFinish is called by
					// hand to re-enable the get-code button and set its resend text.
					codeTimer.cancel();
					codeTimer.onFinish();
					codeEdit.setText("");
					break;
				}
			}
		}
	}

	@Override
	protected void onReloadData() {
	}

	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}

	@Override
	public void onClickView(View view) {
		// Both fields are read and trimmed on every click; the get-code branch uses only phone.
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		switch (view.getId()) {
		case R.id.btnSubmit:
			// Checks run in order: empty phone, then phone format, then empty code. The first
			// failure shows its message and nothing is sent.
			if (TextUtils.isEmpty(phone)) {
				MessageUtils.showSnackbar("请输入手机号码");
			} else if (!PhoneValidator.isValidMobile(phone)) {
				MessageUtils.showSnackbar( "手机号码格式不正确");
			} else if (TextUtils.isEmpty(code)) {
				MessageUtils.showSnackbar( "请输入手机验证码");
			} else {
				requestHelper3.bindMobile(104, phone, code);
			}
			break;
		case R.id.btnGetCode:
			if (TextUtils.isEmpty(phone)) {
				MessageUtils.showSnackbar("请输入手机号码");
			} else if (!PhoneValidator.isValidMobile(phone)) {
				MessageUtils.showSnackbar( "手机号码格式不正确");
			} else {
				// The phone given here is stored by the base class and becomes telNo when the SMS
				// option is picked in the popup.
				showCodePopupForPhone(findViewById(R.id.sclMain), phone);
			}
			break;
		}
	}
}
