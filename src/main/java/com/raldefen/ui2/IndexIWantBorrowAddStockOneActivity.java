/*
 * Entry page for stock financing with two actions: the loan button opens the second step only
 * after both user checks in UiUtil pass, and the rules text opens the rules page. Before opening
 * the second step it registers itself with ActivityStack, so the back action, which finishes all
 * listed activities, can close the whole flow. On each resume it shows or hides the login prompt
 * to match the stored token. It sends no requests, so its result callbacks are empty.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.UiUtil;

@Deprecated
public class IndexIWantBorrowAddStockOneActivity extends BaseActivity implements
		View.OnClickListener {
	private LoginRegisterView loginPromptView;

	private ViewHolder viewHelper;
	

	@Override
	protected void onLeftClick() {
		// Closes every activity registered through ActivityStack.addActivity, such as this page
		// after the loan button and the asset-borrowing page from its onCreate.
		ActivityStack.finishAllListed();
	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
	}

	private IndexIWantBorrowAddStockOneActivity activityInstance;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 股票配资点击监听器
			case R.id.btnStockLoan:
				// 判断是否为登录用户
				if (UiUtil.validateUser(this) && UiUtil.validateUserInfo(this)) {
					// Registration happens only when both checks pass, just before the second step
					// starts.
					ActivityStack.addActivity(this);
					startActivity(new Intent(getApplication(),
							IndexIWantBorrowAddStockTwoActivity.class));
				}
				break;
			// 配资规则点击监听器
			case R.id.tvStockInfo:
				startActivity(new Intent(getApplication(),
						IndexIWantBorrowStockProblemActivity.class));
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_i_want_borrow_add_stock_one);
		setTitleText("股票配资");
		activityInstance = this;
		// 刷新数据
		initViews();
	}

	/**
	 * 刷新本页数据
	 */
	private void initViews() {
		viewHelper = new ViewHolder(findViewById(R.id.layRMain), this);
		// 点击配资说明
		viewHelper.findClickable(R.id.tvStockInfo);
		// 申请配资按钮点击监听器
		viewHelper.findClickable(R.id.btnStockLoan);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
		System.gc();
	}

	@Override
	protected void onError(int pageIndex, ResultErrorInfo error) {

	}

	@Override
	protected void onRequestState(int pageIndex, int state) {

	}

	@Override
	protected void onResult(int pageIndex, int state, ResultInfo result) {

	}

	// 未登录时显示登录注册提示, 已登录时隐藏
	private void checkLoginState() {

		// The prompt is created at most once; later resumes only hide or show it.
		if ((TextUtils.isEmpty(MyApplication.getToken()))
				&& (loginPromptView == null)) {
			loginPromptView = new LoginRegisterView(this);
			((RelativeLayout) (findViewById(R.id.layBtn)))
					.addView(loginPromptView);
		} else if ((!TextUtils.isEmpty(MyApplication.getToken()))
				&& (loginPromptView != null)) {
			loginPromptView.setVisibility(View.GONE);
		} else if (loginPromptView != null) {
			loginPromptView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkLoginState();
	}

}
