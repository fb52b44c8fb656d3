/*
 * Abstract base for screens that verify an SMS code inside a popup. showCodeDialog builds the
 * popup and at once asks the subclass to send a code. A successful send starts a three-minute
 * resend countdown and registers an SmsCodeObserver, given codeInput, on the SMS content provider.
 * Submitting a non-empty code disables the submit button and hands it to onCodeSubmit, and the
 * subclass's handleCodeResult or handleCodeError gets the outcome together with the popup. The
 * popup's buttons rely on showCodeDialog having run, since popup is set only there.
 */
package com.raldefen.ui2;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.SmsCodeObserver;
import com.raldefen.view.InputPopupWindow;

/**
 * 短信验证基类
 */

public abstract class MyTopUpCodeActivity extends BaseActivity implements OnClickListener {


	/**
	 * Base for SMS-code steps. Request 114 sends the code and 174 submits it. Subclasses supply
	 * sendCode, onCodeSubmit, changePhoneNumber and the result and error handlers.
	 */
	TextView getCodeView;
	Button submitButton;
	EditText codeInput;
	SmsCodeObserver smsObserver;
	// 用来对发送短信倒计时的
	CodeCountDownTimer countDownTimer;
	private InputPopupWindow popup;

	@Override
	protected void onRequestState(int requestId, int requestState) {
		// Any state report for 174 re-enables the button disabled at submit time, so it unlocks on
		// a state change as well as on an error.
		switch (requestId) {
			case 174:
				if (submitButton != null) {
					submitButton.setEnabled(true);
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onResult(int requestId, int requestState, ResultInfo result) {
		if (result == null) {
			return;
		}
		switch (requestId) {
			case 174:
				handleCodeResult(result, popup);
				break;
			case 114:
				MessageUtils.showSnackbar("验证码发送成功，请留意查收短信");
				if (smsObserver != null) {
					getContentResolver().unregisterContentObserver(smsObserver);
				}
				smsObserver = new SmsCodeObserver(this, new Handler(), codeInput);
				getContentResolver().registerContentObserver(
						Uri.parse("content://sms/"), true, smsObserver);
				getCodeView.setEnabled(false);
				getCodeView.setTextColor(0xff999999);
				// 倒计时3分钟
				countDownTimer = new CodeCountDownTimer(180000, 1000);
				countDownTimer.start();
				break;
			default:
				break;
		}
	}

	protected abstract void onCodeSubmit(int requestId, int paymentId, String code);

	@Override
	protected void onError(int requestId, ResultErrorInfo errorMsg) {
		switch (requestId) {
			case 174:
				if (submitButton != null) {
					submitButton.setEnabled(true);
				}
				// Errors whose message contains the fixed text checked here only re-enable the
				// button; all other errors go to handleCodeError.
				if (!errorMsg.getErrorMsg().contains("请求失败")) {
					handleCodeError(errorMsg, popup);
				}
				break;
			case 114:
				MessageUtils.showSnackbar("验证码发送失败!");
				// Only the label changes; no countdown or observer is started for a failed send.
				getCodeView.setText("重新发送");
				break;
		}
	}

	protected abstract void handleCodeError(ResultErrorInfo result, InputPopupWindow popup);

	protected abstract void handleCodeResult(ResultInfo result, InputPopupWindow popup);

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the observer stops receiving SMS changes once the
		// screen is destroyed.
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {

	}

	protected abstract void changePhoneNumber();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCodeGet:
				sendCode(114);
				break;
			case R.id.btnCodeCancel:
				popup.dismiss();
				break;
			case R.id.tvCodeCP:
				popup.dismiss();
				changePhoneNumber();
				break;
			case R.id.btnCodeSubmit:
				String code = codeInput.getText().toString();
				if (!TextUtils.isEmpty(code)) {
					if (submitButton != null) {
						submitButton.setEnabled(false);
					}
					onCodeSubmit(174, -2, code);
				} else {
					MessageUtils.showSnackbar("请输入验证码!");
				}
				break;
		}
	}


	protected abstract void sendCode(int requestId);
	
	public void showCodeDialog(String phone,String realName,boolean isBankCard) {
		if (isFinishing()) {
			return;
		}
		popup = new InputPopupWindow(this, R.layout.my_topup_code_dialog, this, new CodeViewBinder(this,phone,realName,isBankCard));
		popup.setCloseListener(new CodeCloseListener(this));
		popup.setAnimationStyle(R.style.PopupAnimation);
		popup.showAtView(findViewById(R.id.layBaseView));
		sendCode(114);
	}

	// 倒计时类
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeView.setEnabled(true);
			getCodeView.setTextColor(0xffff6d25);
			getCodeView.setText("重新发送");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeView.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
