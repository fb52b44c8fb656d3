/*
 * Collects a bank card number, an account area and a branch name, then binds the card through
 * PaymentApi. A lookup answered as request 143 fills bankType, the bank name and the limit line
 * through showBankInfo. The area comes back from MyChoiceAreaActivity as request 101 in
 * onActivityResult. submitBankCard checks the inputs in order and sends request 144, whose result
 * marks the session as bound and closes the screen with result code 1812.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MessageUtils;

public class MyTopUpAddBankCardActivity extends BaseActivity implements
		OnClickListener {

	EditText cardNoInput;
	TextView bankNameView;
	private TextView areaView;
	private EditText branchNameInput;
	/**
	 * Stays 0 until a lookup result sets it, so a card can only be submitted after a lookup has
	 * answered with a positive type.
	 */
	private int bankType;
	/**
	 * Set only by a RESULT_OK reply to request 101 that carries data; until then submission stops
	 * at the area check.
	 */
	private String province, city;
	TextView limitView;
	TextWatcher cardNoWatcher = new BankCardNoWatcher(this);

	private MyTopUpAddBankCardActivity instance;
	PaymentApi requester;

	/**
	 * Returns without change on a null result or a missing payload. Otherwise bankType comes from
	 * the lookup, and submitBankCard blocks submission while it is <= 0.
	 */
	private void showBankInfo(ResultInfo info) {
		if (info == null)
			return;
		if (null == info.getResultObj())
			return;
		BankCard card = (BankCard) info.getResultObj();
		bankType = card.getBankType();
		bankNameView.setText(card.getSupportBankName());
		// Only ever made visible, never hidden again, so a later lookup overwrites the text but
		// leaves the line on screen.
		limitView.setVisibility(View.VISIBLE);
		limitView.setText("每笔最高额度" + card.getSingleAmt() + "万元，每日最高额度"
				+ card.getDayAmt() + "万元。");
	}

	private void initViews() {

		ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
		cardNoInput = holder.findView(R.id.edtCarkNo);
		cardNoInput.addTextChangedListener(cardNoWatcher);

		branchNameInput = holder.findView(R.id.edtBranchName);
		bankNameView = holder.findView(R.id.txtCark);
		areaView = holder.findView(R.id.txtArea);
		limitView = holder.findView(R.id.txtMaxLines);

		holder.findClickable(R.id.txtSkip);
		holder.findClickable(R.id.layArea);
		holder.findClickable(R.id.btnNext);
	}

	private void submitBankCard() {
		// Trimmed at the ends only; inner spaces are kept, so validation and the request see the
		// number as typed.
		String bankNo = cardNoInput.getText().toString().trim();
		String branch = branchNameInput.getText().toString().trim();
		// Each failed check shows one message and returns, so the user sees only the first
		// problem, in this order: empty number, invalid number, unsupported bank (bankType <= 0),
		// missing area, empty branch.
		if (TextUtils.isEmpty(bankNo)) {
			MessageUtils.showSnackbar("请输入银行账号");
			return;
		}
		if (!DeviceUtil.isValidImei(bankNo)) {
			MessageUtils.showSnackbar("银行卡卡号不正确");
			return;
		}
		if (bankType <= 0) {
			MessageUtils.showSnackbar("暂不支持该银行，请重新输入银行账号");
			return;
		}
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
			MessageUtils.showSnackbar("请选择开户行所在地");
			return;
		}
		if (TextUtils.isEmpty(branch)) {
			MessageUtils.showSnackbar("请输入开户支行名称");
			return;
		}
		
		BankCard bank = new BankCard(bankNo, province, city, bankType, branch,
				"");
		bank.setIsValidCode(false);
		// Only request 144's result ends the screen; onError is empty, so a failed bind leaves the
		// form in place for another try.
		requester.addBank(144, getString(R.string.tips_operation), bank);
	}

	@Override
	protected void onRequestState(int requestId, int requestState) {

	}

	@Override
	protected void onResult(int requestId, int requestState, ResultInfo result) {
		switch (requestId) {
		case 143:
			showBankInfo(result);
			break;
		case 144:
			MessageUtils.showSnackbar("银行卡绑定成功！");
			// The skip button sends the same code, so the caller gets 1812 whether the card was
			// bound or skipped; only this path updates UserSession.
			setResult(1812);
			UserSession.getInstance().updateBindBankCard(true);
			finish();
			break;
		}

	}

	@Override
	protected void onError(int requestId, ResultErrorInfo errorMsg) {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		pageName = getClass().getSimpleName();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any other result, such as a cancelled area pick, changes nothing here and only reaches
		// super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				if (data != null) {
					province = data.getStringExtra("provice");
					city = data.getStringExtra("city");
					areaView.setText(province + "  " + city);
				}
				break;
			case 103:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layArea:
			startActivityForResult(new Intent(getApplication(),
					MyChoiceAreaActivity.class), 101);
			break;
		case R.id.btnNext:
			submitBankCard();
			break;
		case R.id.txtSkip:
			setResult(1812);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_top_up_add_bank_card);
		hideTitleBar();
		instance = this;
		requester = new PaymentApi(this, mainHandler);
		setPageIndex(143);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		System.gc();
	}

}
