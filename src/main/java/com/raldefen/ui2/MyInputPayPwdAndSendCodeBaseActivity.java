/*
 * Abstract base for screens that take a trade password and then a verification code in one popup.
 * showPopup resets the state and shows an InputPopupWindow. On submit the password goes to
 * onCodeSubmitted with request code 173; when onResult gets a 173 success, switchToCodeStage turns
 * the same field into a code input and sends an SMS code under request code 114, through UserApi
 * or through the subclass's sendCode when sendCodeType is -1. The code is then submitted through
 * onTradePwdSubmitted with 174, together with the stored password. After an SMS send, a 180-second
 * timer re-enables the resend button, and an SMS observer fills in a six-digit code; voice codes
 * (140) have their own 180-second timer.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.InputPopupWindow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入交易密码、发送验证码
 */
public abstract class MyInputPayPwdAndSendCodeBaseActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * The two values flowState takes. Passing STATE_SENDING to showPopup skips the password step.
	 */
	public static int STATE_IDLE = 0;
	public static int STATE_SENDING = 1;
	/** 交易密码/验证码输入框 */
	EditText et_pac_Input;
	/** 输入框下方的发送状态提示语 */
	TextView tv_pac_BottomTips;
	/** 错误提示语 */
	TextView tv_pac_ErrorTips;
	/** 右上角“电话验证码”或“忘记交易密码”入口 */
	TextView tv_pac_RightTips;
	/** 密码明文/暗文切换按钮 */
	ImageView iv_pac_Eye;
	/** 获取验证码按钮 */
	Button bt_pac_RGetCode;
	/** 监听短信，自动填入验证码 */
	SmsContentObserver smsContentObserver;
	/** 短信倒计时 */
	SmsCountdownTimer smsCountdownTimer;
	/** 语音倒计时 */
	ResendCountdownTimer resendCountdownTimer;
	/** 是否发送验证码 */
	private boolean isCodeSended;
	/** 发送验证码的类型，为-1时由子类自行发送 */
	private int sendCodeType;

	/** 自定义输入窗口 */
	private InputPopupWindow inputPopupWindow;
	/** 客户的电话号码 */
	private String phoneNum;
	/** 交易密码 */
	private String paypwd;
	/** 验证码 */
	private String verifyCode;
	/** 当前所处阶段 */
	private int flowState;
	/** 密码是否可见 */
	private boolean isPayPwdShow;
	/** 是否可以重发语音验证码 */
	private boolean canResendVoice;
	/** 倒计时剩余的时间(秒) */
	private int countdown_second;
	/** 封装网络请求 */
	private UserApi requestHelper;

	/**
	 * Called from the submit button in the code stage with 174, -2, the password kept from the
	 * first step and the entered code.
	 */
	protected abstract void onTradePwdSubmitted(int requestCode, int flowState, String tradePwd, String verifyCode);

	/**
	 * Called from the submit button in the password stage with 173 and -2. The subclass must
	 * report a 173 result to onResult so the popup moves on to the code stage.
	 */
	protected abstract void onCodeSubmitted(int requestCode, int flowState, String tradePwd);

	@Override
	protected void onLeftClick()
	{
	}

	@Override
	protected void onReloadData()
	{
	}

	@Override
	public void refreshData()
	{
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestHelper = new UserApi(this, mainHandler);
	}

	@Override
	protected void onDestroy()
	{
		// The observer is removed before the activity goes away, so SMS changes no longer reach a
		// destroyed screen's input.
		if (smsContentObserver != null)
		{
			getContentResolver().unregisterContentObserver(smsContentObserver);
			smsContentObserver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRequestState(int requestCode, int flowState)
	{
	}

	@Override
	protected void onResult(int requestCode, int flowState, ResultInfo resultInfo)
	{
		if (resultInfo != null)
		{
			switch (requestCode)
			{
			case 114:
				bt_pac_RGetCode.setEnabled(false);
				bt_pac_RGetCode.setBackgroundResource(R.drawable.btn_gray_disable);
				// The phone number is masked as its first three characters, "****", then
				// everything from index 7: 13812345678 becomes 138****5678. This requires phoneNum
				// to have at least 7 characters.
				tv_pac_BottomTips.setText("验证码已发送至" + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7) + ", 请注意查收!");
				MessageUtils.showToast("验证码发送成功，请留意查收短信");
				// Any earlier observer is unregistered first, so only one observer at a time
				// writes into the input.
				if (smsContentObserver != null)
					getContentResolver().unregisterContentObserver(smsContentObserver);
				smsContentObserver = new SmsContentObserver(this, new Handler(), et_pac_Input);
				getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
				// 180000 ms with a 1000 ms interval gives about 180 once-a-second ticks on the
				// button before it is re-enabled.
				smsCountdownTimer = new SmsCountdownTimer(180000, 1000); // 180s
				smsCountdownTimer.start();
				break;

			case 140:
				tv_pac_BottomTips.setText("验证码已发送至" + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7) + ", 请注意查收!");
				MessageUtils.showToast("验证码发送成功，请留意接听电话");
				// Voice resends stay blocked until ResendCountdownTimer finishes and sets
				// canResendVoice back to true.
				canResendVoice = false;
				resendCountdownTimer = new ResendCountdownTimer(180000, 1000); // 180s
				resendCountdownTimer.start();
				break;

			case 173:
				// If the subclass callback throws, switchToCodeStage is skipped and the popup
				// stays in the password stage.
				try
				{
					onSuccessWithPopup(flowState, resultInfo, inputPopupWindow);
					switchToCodeStage();
				}
				catch (Exception e)
				{

				}
				break;

			case 174:
				onSuccessWithPopup(flowState, resultInfo, inputPopupWindow);
				break;
			}
		}
	}

	protected abstract void onSuccessWithPopup(int flowState, ResultInfo resultInfo, InputPopupWindow inputPopupWindow);

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo)
	{
		switch (requestCode)
		{
		case 114:
			tv_pac_BottomTips.setText("验证码发送失败!");
			break;

		case 173:
		case 174:
			try
			{
				// Errors whose message contains "请求失败" are dropped without a message or a subclass
				// callback. Other messages are shown in the popup and then passed to
				// onErrorWithPopup.
				if (!errorInfo.getErrorMsg().contains("请求失败"))
				{
					if (tv_pac_ErrorTips != null)
					{
						tv_pac_ErrorTips.setText("  " + errorInfo.getErrorMsg());
						tv_pac_ErrorTips.setVisibility(View.VISIBLE);
					}
					onErrorWithPopup(flowState, errorInfo, inputPopupWindow);
				}
			}
			catch (Exception e)
			{
			}
			break;
		}
	}

	protected abstract void onErrorWithPopup(int flowState, ResultErrorInfo errorInfo, InputPopupWindow inputPopupWindow);

	/**
	 * 显示“输入交易密码”弹出窗口
	 * 
	 * @param codesendtype  发送验证码的类型，-1 时由子类自行发送
	 * @param phonenum      客户的电话号码
	 * @param poststatefrom 当前所处的阶段，为 STATE_SENDING 时直接进入发送验证码阶段
	 */
	protected void showPopup(int codesendtype, String phonenum, int poststatefrom)
	{
		// Returns without showing anything once the activity is finishing.
		if (this.isFinishing())  // 界面已关闭时不弹出
			return;
		try
		{
			// All flow state is reset on each call. paypwd is kept, so a popup that starts in
			// STATE_SENDING submits whatever password was stored earlier, or null.
			sendCodeType = codesendtype;
			phoneNum = phonenum;
			flowState = poststatefrom;
			isCodeSended = false;
			isPayPwdShow = false;
			canResendVoice = true;
			inputPopupWindow = new InputPopupWindow(this, R.layout.my_withdraw_n_inputpassword, this, new PopupDismissListener(this));
			inputPopupWindow.setOnInputListener(new PopupClickListener(this));
			inputPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			inputPopupWindow.show(findViewById(R.id.layBaseView));
			if (this.flowState == STATE_SENDING)
				switchToCodeStage();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Does nothing unless the popup is showing. Setting isCodeSended switches both the submit
	 * button and the top-right link in onClick to their code-stage behavior. The view fields must
	 * be non-null by then, because they are used here without checks.
	 */
	private void switchToCodeStage()
	{
		try
		{
			if (inputPopupWindow.isShowing())
			{
				isCodeSended = true;
				flowState = STATE_SENDING;
				tv_pac_BottomTips.setTextColor(Color.BLACK);
				tv_pac_BottomTips.setCompoundDrawables(null, null, null, null);
				tv_pac_BottomTips.setText("正在发送验证码至 " + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
				et_pac_Input.setText("");
				// The field becomes a plain number input and the eye toggle is hidden, since the
				// code is not masked.
				et_pac_Input.setInputType(InputType.TYPE_CLASS_NUMBER);
				et_pac_Input.setHint("请输入验证码");
				iv_pac_Eye.setVisibility(View.GONE);
				bt_pac_RGetCode.setVisibility(View.VISIBLE);
				tv_pac_ErrorTips.setText("");
				tv_pac_ErrorTips.setVisibility(View.INVISIBLE);
				tv_pac_RightTips.setText(Html.fromHtml("<font color='#ababab'>收不到短信？ 使用</font>电话验证码"));
				// With -1 the voice-code link is hidden and the subclass sends the code itself
				// under request code 114.
				if (sendCodeType == -1)
				{
					tv_pac_RightTips.setVisibility(View.GONE);
					sendCode(114);
				}
				else
				{
					requestHelper.sendSmsCode(114, "正在发送验证码...", phoneNum, sendCodeType);
				}
			}
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * 发送验证码
	 * 
	 * @param requestCode 请求码
	 */
	protected abstract void sendCode(int requestCode);

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_pac_Eye: // 明文暗文切换
			if (iv_pac_Eye != null && et_pac_Input != null)
			{
				if (isPayPwdShow)
				{
					isPayPwdShow = false;
					iv_pac_Eye.setImageResource(R.drawable.eye);
					et_pac_Input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				else
				{
					isPayPwdShow = true;
					iv_pac_Eye.setImageResource(R.drawable.eye2);
					et_pac_Input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				// Moves the cursor back to the end of the text after the input type changes.
				et_pac_Input.setSelection(et_pac_Input.getText().toString().length());
			}
			break;

		case R.id.bt_pac_RGetCode: // 发送验证码
			if (sendCodeType == -1)
				sendCode(114);
			else
				requestHelper.sendSmsCode(114, "正在发送验证码...", phoneNum, sendCodeType);
			tv_pac_BottomTips.setText("正在发送验证码至 " + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
			break;

		case R.id.tv_pac_RightTips: // 右上“电话验证码”or“忘记交易密码”
			// After the code stage begins, this link requests a voice code, or shows the remaining
			// countdown_second while a resend is blocked. Before that stage it opens the
			// forgot-trade-password screen.
			if (isCodeSended)
			{
				if (canResendVoice)
				{
					requestHelper.sendVoiceCode(140, "正在发送验证码...", phoneNum, sendCodeType);
					tv_pac_BottomTips.setText("正在发送验证码至 " + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
				}
				else
				{
					MessageUtils.showToast("请稍后，等待" + countdown_second + "秒后，方能重新发送语音验证码。");
				}
			}
			else
			{
				startActivity(new Intent(this, MySafeForgetTradeActivity.class));
			}
			break;

		case R.id.btn_pac_Submit: // 提交
			// The first submit stores the password in paypwd; the second sends that stored value
			// with the code. An empty field only shows a toast.
			if (!isCodeSended)
			{
				if (TextUtils.isEmpty(et_pac_Input.getText().toString()))
				{
					MessageUtils.showToast("请输入交易密码!");
				}
				else
				{
					paypwd = et_pac_Input.getText().toString();
					onCodeSubmitted(173, -2, paypwd);
				}
			}
			else
			{
				if (TextUtils.isEmpty(et_pac_Input.getText().toString()))
				{
					MessageUtils.showToast("请输入验证码!");
				}
				else
				{
					verifyCode = et_pac_Input.getText().toString();
					onTradePwdSubmitted(174, -2, paypwd, verifyCode);
				}
			}
			break;
		}
	}

	/**
	 * 倒计时
	 */
	class SmsCountdownTimer extends CountDownTimer
	{

		/**
		 * Shows the remaining whole seconds on the get-code button; for example, 179500 ms left
		 * reads "179秒重发". When finished it re-enables the button with "重新获取".
		 */
		public SmsCountdownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			try
			{
				if (bt_pac_RGetCode != null)
				{
					bt_pac_RGetCode.setEnabled(true);
					bt_pac_RGetCode.setBackgroundResource(R.drawable.btn_yellow_selector);
					bt_pac_RGetCode.setText("重新获取");
				}
			}
			catch (Exception e)
			{
			}
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			try
			{
				if (bt_pac_RGetCode != null)
				{
					bt_pac_RGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒重发");
				}
			}
			catch (Exception e)
			{
			}
		}

	}

	/**
	 * 倒计时
	 */
	class ResendCountdownTimer extends CountDownTimer
	{

		/**
		 * Keeps no button text. It only records the seconds left for the wait toast and re-allows
		 * voice resends when it finishes.
		 */
		public ResendCountdownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			canResendVoice = true;
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			try
			{
				countdown_second = (int) (millisUntilFinished / 1000);
			}
			catch (Exception e)
			{
			}
		}

	}

	/**
	 * 短信内容解析
	 */
	class SmsContentObserver extends ContentObserver
	{

		private Activity activity = null;
		/**
		 * Starts empty and keeps the last code found, so a matching message without six digits
		 * writes the earlier value, or "", into the input again.
		 */
		private String code = "";
		private EditText codeInput = null;

		public SmsContentObserver(Activity activity, Handler handler, EditText input)
		{
			super(handler);
			this.activity = activity;
			this.codeInput = input;
		}

		@Override
		public void onChange(boolean selfChange)
		{
			super.onChange(selfChange);
			Cursor cursor = null;
			try
			{
				// Only the newest unread inbox message is read (sorted by date descending, first
				// row).
				cursor = activity.managedQuery(Uri.parse("content://sms/inbox"), new String[]
				{ "_id", "address", "body", "read" }, "read=0", // 收信箱中的未读短信
						null, "date desc");

				if (cursor != null)
				{
					if (cursor.moveToFirst())
					{
						String body = cursor.getString(cursor.getColumnIndex("body"));
						// The body must contain one of the two sender keywords and "验证码". The
						// first run of six digits is taken as the code.
						if ((body.contains("示例平台") || body.contains("易宝支付")) && body.contains("验证码"))
						{
							Pattern pattern = Pattern.compile("\\d{6}");
							Matcher matcher = pattern.matcher(body.toString());
							if (matcher.find())
							{
								code = matcher.group();
							}
							try
							{
								if (codeInput != null)
								{
									codeInput.setText("");
									codeInput.setText(code);
								}
							}
							catch (Exception e)
							{
							}
						}
					}

					// Closed here only below API 14; from API 14 on, the cursor is left to the
					// activity that manages it through managedQuery.
					if (android.os.Build.VERSION.SDK_INT < 14)
					{
						cursor.close();// 关闭
					}
				}

			}
			catch (Exception e)
			{
				if (android.os.Build.VERSION.SDK_INT < 14 && cursor != null)
					cursor.close();
			}
		}
	}
}
