/*
 * Shows a withdrawal success message passed as the string extra "arg1" on a screen without a title
 * bar. Any click closes every activity listed in ActivityStack and then this one.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

/**
 * 提现成功的页面
 * 
 * 
 */
public class MyWithDrawSuccessNewActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onRequestState(int requestCode, int stateCode) {

	}

	@Override
	protected void onResult(int requestCode, int stateCode, ResultInfo resultInfo) {

	}

	@Override
	protected void onError(int a, ResultErrorInfo resultErrorInfo) {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
	}

	private ViewHolder viewBinder;

	private void initViews() {
		viewBinder = new ViewHolder(findViewById(R.id.layLMain), this);
		viewBinder.findClickable(R.id.btnConfirm);

		String msgstr = getIntent().getStringExtra("arg1");
		// A null or empty extra keeps the tv_msg text from the layout.
		if (!TextUtils.isEmpty(msgstr)) {
			viewBinder.setText(R.id.tv_msg, msgstr);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.my_withdraw_success_n);
		hideTitleBar();
		initViews();// 设置界面
	}

	@Override
	public void onClick(View v) {
		// No view id is checked, so any view wired to this listener (here btnConfirm) triggers the
		// full close.
		ActivityStack.finishAllListed();
		finish();
	}

}
