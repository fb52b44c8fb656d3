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
	protected void onRequestState(int paramInt1, int paramInt2)
	{

	}

	@Override
	protected void onResult(int paramInt1, int paramInt2, ResultInfo paramT)
	{

	}

	@Override
	protected void onError(int paramInt, ResultErrorInfo paramResultErrorInfo)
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
	public void onClick(View paramView)
	{
		ActivityStack.finishAllListed();
		this.finish();
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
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
