/*
 * Abstract base for screens that send a verification code to a phone. Subclasses set bizType,
 * assign getCodeButton and codeEdit, and open a popup through showCodePopup or
 * showCodePopupForPhone. This activity is the popup's click listener, so onClick handles cancel,
 * SMS and voice choices, then forwards every click to onClickView. Subclasses pass send results to
 * handleSendCodeResult, which shows a message and starts a countdown on the button or the tip
 * text. For codes 114, 140 and 171 it also registers an SMS observer that fills codeEdit; that
 * observer is unregistered when replaced and in onDestroy.
 */
package com.raldefen.ui2;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.raldefen.util.SmsCodeObserver;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;

public abstract class MySendValidateCodeBaseActivity extends BaseActivity implements View.OnClickListener {

	/** 接收验证码的手机号码*/
	protected String telNo;
	private InputPopupWindow codePopup;
	private UserApi requestHelper;
	
	protected Button getCodeButton;
	protected EditText codeEdit;
	/**
	 * Sent with every code request. 1 also turns on TrackingLogger.logRegCode, and 1 or 2 skip the
	 * telNo lookup in onClick.
	 */
	protected  int bizType;
	
	/**
	 * Started for results 114 and 140; subclasses can cancel it on error to re-enable the button.
	 */
	protected ResendCountDownTimer codeTimer;
	protected ResendCountDownTimer msgCodeTimer;
	/**
	 * Updates countdownTip instead of the button.
	 */
	protected TipCountDownTimer voiceCodeTimer;//语音验证码.

	protected String countdownTip;
	/**
	 * Set only by showCodePopupForPhone; when empty, onClick falls back to UiUtil.getTelNo().
	 */
	private String phone;
	private SmsCodeObserver smsObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestHelper = new UserApi(this, mainHandler);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the observer no longer writes into codeEdit after
		// the screen is gone.
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		super.onDestroy();
	}
	
	
	@Override
	protected void onRequestState(int requestCode, int state) {
	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result) {
		
	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {
	}
	
	
	/**
	 * Drives the get-code button, which onCodeSent disabled. Each tick shows whole seconds left by
	 * integer division, e.g. 45500 ms gives "45秒重发". onFinish re-enables the button with the
	 * resend text.
	 */
	class ResendCountDownTimer extends CountDownTimer {

		public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setEnabled(true);
			getCodeButton.setText("重新发送");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setText(String.valueOf(millisUntilFinished / 1000L) +"秒重发");
		}
	}
	class TipCountDownTimer extends CountDownTimer {

		public TipCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			countdownTip = "";
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Fills the str_register_code_tip format with the seconds left, e.g. 30999 ms gives
			// "30". onFinish clears it to "".
			countdownTip = String.format(getString(R.string.str_register_code_tip), String.valueOf(millisUntilFinished / 1000L));
		}
	}
	
	/**
	 * Disables the get-code button until a ResendCountDownTimer finishes. The success message
	 * depends on isVoiceCode.
	 */
	private void onCodeSent(boolean isVoiceCode) {

		// 设置获取验证码按钮失效
		getCodeButton.setEnabled(false);
		if (isVoiceCode) {
			MessageUtils.showSnackbar( getString(R.string.str_register_get_voice_code_success));
		} else {
			MessageUtils.showSnackbar( getString(R.string.str_register_get_msg_code_success));
		}

		// 短信验证码监听
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		smsObserver = new SmsCodeObserver(this, new Handler(), codeEdit);
		// A new observer replaces the previous one on every successful send; it fills codeEdit
		// from incoming messages.
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}


	/**
	 * Nothing happens without an anchor view, and phone is stored only in that case.
	 */
	protected void showCodePopupForPhone(View view, String phone) {
		if (view != null) {
			this.phone = phone;
			codePopup = new InputPopupWindow(this, R.layout.my_send_code_popup, this,new MySendValidateCodeBaseAltViewBinder(this));
			codePopup.show(view);
		}
	}
	
	/**
	 * state is unused, and result is read only when bizType is 1. Codes 114 and 140 share
	 * codeTimer with 180000 ms; 171 uses msgCodeTimer with 3 * 60 * 1000 = 180000 ms, cancelling
	 * any earlier one. Code 172 shows the voice message and starts the tip timer without disabling
	 * the button or registering an observer.
	 */
	protected void handleSendCodeResult(int requestCode, int state, ResultInfo result) {
		switch (requestCode) {
		case 114:
			onCodeSent(false);
			// 倒计时
			codeTimer = new ResendCountDownTimer(180000, 1000);
			codeTimer.start();
			if (bizType == 1) {
				TrackingLogger.logRegCode( pageName, result.getReturnCode(), result.getReturnMessage()  );
			}
			break;

		case 140:
			onCodeSent(true);
			// 倒计时
			codeTimer = new ResendCountDownTimer(180000, 1000);
			codeTimer.start();
			if (bizType == 1) {
				TrackingLogger.logRegCode( pageName, result.getReturnCode(), result.getReturnMessage()  );
			}
			break;
		case 171:
			onCodeSent( false );
			if( msgCodeTimer != null ){
				msgCodeTimer.cancel();
				msgCodeTimer = null;
			}
			msgCodeTimer = new ResendCountDownTimer( 3 * 60 * 1000, 1000 );
			msgCodeTimer.start();
			if (bizType == 1) {
				TrackingLogger.logRegCode( pageName, result.getReturnCode(), result.getReturnMessage() );
			}
			break;
		case 172:
			MessageUtils.showSnackbar( getString(R.string.str_register_get_voice_code_success));
			voiceCodeTimer = new TipCountDownTimer(180000, 1000);
			voiceCodeTimer.start();
			if (bizType == 1) {
				TrackingLogger.logRegCode( pageName, result.getReturnCode(), result.getReturnMessage()  );
			}
			break;
		}
	}
	
	/**
	 * 显示验证码popup
	 * @param view
	 */
	protected void showCodePopup(View view) {
		if (view != null) {
			// Unlike showCodePopupForPhone, this leaves phone as it was, so onClick uses any
			// earlier value or the UiUtil fallback.
			codePopup = new InputPopupWindow(this, R.layout.my_send_code_popup, this, new MySendValidateCodeBaseViewBinder(this));
			codePopup.show(view);
		}
	}
	
	abstract protected void onClickView(View view);
	
	@Override
	protected void onLeftClick() {
	}
	@Override
	protected void onReloadData() {
	}
	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// These ids come from the popup, so codePopup must have been created by one of the show
		// methods first.
		case R.id.tvCancel:
			codePopup.dismiss();
			break;
		case R.id.tvMsgCode: // 短信验证码
			// Clears any old code before a new one is requested, so the SMS observer or the user
			// fills a blank field.
			codeEdit.setText("");
			
			// For bizType 1 or 2, telNo is whatever a subclass put there.
			if (bizType != 1 && bizType != 2) {
				if (TextUtils.isEmpty(phone)) {
					telNo = UiUtil.getTelNo();
				} else {
					telNo = phone;
				}
			}
			requestHelper.sendSmsCode(114, "正在发送...",telNo ,bizType);
			codePopup.dismiss();
			break;
		case R.id.tvVoiceCode: // 语音验证码
			codeEdit.setText("");
			// The voice path uses telNo as last set, without the lookup done for SMS.
			requestHelper.sendVoiceCode(140,"正在发送...", telNo,bizType);
			codePopup.dismiss();
			break;
		default:
			break;
		}
		// Runs after the switch for every click, popup ones included, so subclasses see btnSubmit,
		// btnGetCode and the popup ids alike.
		onClickView(view);
	}

}
