/*
 * Collects feedback text and an optional phone number and sends them with request code 146.
 * Sending starts from the send button or from the keyboard's done action in the phone field. Empty
 * content is rejected with a message. The content is URL-encoded as UTF-8, while the phone is sent
 * as typed. onResult clears both fields and opens the success screen when the return code is 1,
 * and shows an error message for anything else.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MySettingFeedbackActivity extends BaseActivity implements View.OnClickListener
{
	/** 提交content */
	private EditText contentEdit;

	/** 联系phone */
	EditText phoneEdit;

	private void initViews()
	{
		ViewHolder localViewHelper = new ViewHolder(findViewById(R.id.laySMain), this);
		localViewHelper.findClickable(R.id.btnSend);
		this.contentEdit = ((EditText) localViewHelper.findView(R.id.edtContent));
		this.phoneEdit = ((EditText) localViewHelper.findView(R.id.edtPhone));
		phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					submitFeedback();
				}
				// Returning false leaves the action unconsumed, so the system's default handling
				// for done still runs.
				return false;
			}
		});
	}

	final void submitFeedback()
	{
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content))
			MessageUtils.showSnackbar("请输入反馈信息");
		else
		{
			try
			{
				// For example, "a b" becomes "a+b"; the phone text is not encoded.
				content = URLEncoder.encode(content, "utf-8");
			}
			catch (UnsupportedEncodingException e)
			{
				// UTF-8 is always supported, so this path keeps the raw text in practice.
				e.printStackTrace();
			}
			// A new UserApi per send; its result reaches onResult through mainHandler.
			new UserApi(this,
					mainHandler).sendFeedback(146, "发送中...",
					content,
					phoneEdit.getText().toString());
		}
	}

	@Override
	protected void onRequestState(int requestCode, int state)
	{

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result)
	{
		// The request code is not checked; a null result or any return code other than 1 counts as
		// failure.
		if (result != null && result.getReturnCode() == 1)
		{
			this.contentEdit.setText("");
			this.phoneEdit.setText("");
			startActivity(new Intent(getApplicationContext(),
					MySettingFeedbackSuccessActivity.class));
		}
		else {
			MessageUtils.showSnackbar("系统异常！");
		}
	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo error)
	{

	}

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
		pageName = getClass().getSimpleName();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSend:
				this.submitFeedback();
				break;
		}
	}

	private MySettingFeedbackActivity activityInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting_feedback);
		this.setTitleText("意见反馈");

		// 储存activiy
		activityInstance = this;
		// Registered so that finishAllListed on the success screen can include this screen.
		ActivityStack.addActivity(this);

		this.initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		activityInstance = null;
		System.gc();
	}
}
