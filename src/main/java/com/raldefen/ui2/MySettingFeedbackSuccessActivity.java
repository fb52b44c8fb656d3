/*
 * Shows the feedback confirmation with the title bar hidden. Its only click listener is the
 * confirm button. A tap calls ActivityStack.finishAllListed and then finishes this screen.
 * MySettingActivity and MySettingFeedbackActivity add themselves to ActivityStack, so they are in
 * scope for that call.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class MySettingFeedbackSuccessActivity extends BaseActivity implements View.OnClickListener
{

	@Override
	protected void onRequestState(int requestCode, int state)
	{

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result)
	{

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
		// The view id is ignored, because btnConfirm is the only view given this listener.
		ActivityStack.finishAllListed();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting_feedback_success);
		this.hideTitleBar();
		((Button) this.findViewById(R.id.btnConfirm)).setOnClickListener(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
