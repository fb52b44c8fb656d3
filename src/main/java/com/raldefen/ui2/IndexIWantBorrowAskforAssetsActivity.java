/*
 * Starts an asset-backed loan application in which the user enters a title and reason while the
 * screen shows total and usable credit. Each onResume runs checkLoginState, which shows a login
 * prompt when signed out or, once signed in, sends request 107 if the credit parameters are not
 * loaded yet. onParamsLoaded fills the credit hint and saves a profile-complete flag. Submitting
 * checks the user, both text fields and usable credit, then passes the parameters and an
 * ApplyNetSharesWorth to the next activity.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ApplyNetSharesWorth;
import com.raldefen.bean.NetSharesWorthParameters;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiUtil;

@Deprecated
/**
 * 我要借钱 申请资产标借款
 *
 */
public class IndexIWantBorrowAskforAssetsActivity extends BaseActivity implements 
		View.OnClickListener {

	private ViewHolder layoutHelper;

	private EditText loanTitleInput;
	private TextView assetsLimitView;
	EditText loanReasonInput; 

	private IndexIWantBorrowAskforAssetsActivity instance;
	private HomeRequests requestHelper;
	private LoginRegisterView loginTipView;

	/**
	 * Read from the launch intent with default 6, but submitBorrowRequest sets it to 6 before
	 * building the request, so the next screen receives type 6 whatever the intent carried.
	 */
	private int type;

	String usableCreditAmount;
	private NetSharesWorthParameters netSharesParams;
	String creditAmount;

	/**
	 * 填充净值标参数数据
	 * 
	 * @param result
	 */
	private void onParamsLoaded(ResultInfo result) {
		// 判断业务数据是否成功获得
		if (result != null) {
			if (result.getResultObj() == null) {
				MessageUtils.showSnackbar("数据异常"); 
				return;
			} else {
				// 赋值净值标参数
				netSharesParams = (NetSharesWorthParameters) result.getResultObj();
				creditAmount = MoneyFormatter.formatAmount(netSharesParams.getUserCreditAmount());
				usableCreditAmount = MoneyFormatter.formatAmount(netSharesParams
						.getUserCreditUsableAmount());
				layoutHelper.setText(R.id.tvAssestHint, "您的总授信为" + creditAmount + "元,可用授信为" + usableCreditAmount + "元");
				
				// Only the exact string "true" gives true; a null, empty or differently cased
				// value is stored as false.
				boolean isCompletePersonalInfo = TextUtils
						.isEmpty(netSharesParams.getIsCompletePersonalInfo()) ? false
						: netSharesParams.getIsCompletePersonalInfo().equals("true");
				PreferenceHelper.getInstance().putBoolean("isCompletePersonalInfo", isCompletePersonalInfo);

			} 
		} else {
			MessageUtils.showSnackbar("系统异常");
			return;
		}
	}

	private void initViews() {

		layoutHelper = new ViewHolder(findViewById(R.id.layRMain), this);
		loanTitleInput = (EditText) layoutHelper.findView(R.id.etLoanTitle); // 借款标题
		loanReasonInput = (EditText) layoutHelper.findView(R.id.etLoanReason); // 借款理由
		assetsLimitView = (TextView) layoutHelper.findView(R.id.tvAssetsLimit); // 授信额度
		loanReasonInput.setOnEditorActionListener(new AskforAssetsEditorActionListener(
				this));
		layoutHelper.findClickable(R.id.btnNextConfirm);
		
		layoutHelper.findClickable(R.id.rlTypeCheck);



	}

	private void checkLoginState() {

		// An empty current user id means signed out; the prompt view is created and added to
		// layBtn once, then only shown or hidden on later resumes.
		if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
			if (loginTipView == null) {
				loginTipView = new LoginRegisterView(this);
				((RelativeLayout) findViewById(R.id.layBtn)).addView(loginTipView);
			}
			loginTipView.setVisibility(View.VISIBLE);
		} else {
			if (loginTipView != null) {
				loginTipView.setVisibility(View.GONE);
			}
			
			// Loads only while netSharesParams is null, so resuming after a successful load sends
			// no new request.
			if (netSharesParams == null) {
				// 获取用户授信额度
				requestHelper.getFundInfo(107,
						getString(R.string.tips_load_data));
			} 
		}

	}
	
	private void submitBorrowRequest() {
		// Nothing below runs unless both UiUtil checks return true.
		if (UiUtil.validateUser(this)) {
			if (UiUtil.validateUserInfo(this)) {
				// 获取借款标题
				String title = loanTitleInput.getText().toString().trim();
				if (TextUtils.isEmpty(title)) {
					MessageUtils.showSnackbar("请输入借款标题");
					return;
				}

				String reason = loanReasonInput.getText().toString().trim();
				if (TextUtils.isEmpty(reason)) {
					MessageUtils.showSnackbar("请输入借款理由");
					return;
				} else if (netSharesParams != null
						&& netSharesParams.getUserCreditUsableAmount() == 0) {
					MessageUtils.showSnackbar("您的授信额度为0，暂时无法借款");
					return;
				} 

				// When netSharesParams is still null, the zero-credit check above is skipped and
				// arg1 carries null to the next screen.
				ActivityStack.addActivity(this);

				// 进入下一步
				type = 6;
				ApplyNetSharesWorth worth = new ApplyNetSharesWorth(type, title,
						reason);
				Intent intent = new Intent(getApplication(),
						IndexIWantBorrowAddNetSharesAndWortTwoActivity.class);
				intent.putExtra("arg1", netSharesParams);
				intent.putExtra("arg2", worth);
				startActivity(intent);

			}
		}
	}

	@Override
	protected void onResult(int requestId, int state, ResultInfo result) {
		switch (requestId) {
		// 加载借款参数
		case 107:
			onParamsLoaded(result);
			break;

		}
	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
		requestKey = "ToAppApplyForAssets";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNextConfirm:
			submitBorrowRequest();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_i_want_borrow_ask_for_assets_wort_one);
		instance = this;
		type = getIntent().getIntExtra("type", 6);

		setTitleText("申请资产标借款");
		setRequestId(107);

		initViews();

		// Created here and first used by checkLoginState, which runs from onResume after onCreate.
		requestHelper = new HomeRequests(this, mainHandler);
	} 


	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		System.gc();
	}

	@Override
	protected void onRequestState(int requestId, int state) {
	}

	@Override
	protected void onLeftClick() {

	}

	/**
	 * Unlike checkLoginState, this always requests again, even if parameters are already loaded.
	 */
	@Override
	protected void onReloadData() {
		// 获取用户授信额度
		requestHelper.getFundInfo(107,
				getString(R.string.tips_load_data));
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkLoginState();
	}

	@Override
	protected void onError(int requestId, ResultErrorInfo result) {

	}
}
