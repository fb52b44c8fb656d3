/*
 * Second step of the older binding flow: it gathers the card number, area and branch, then hands a
 * BankCard to MyTopUpPhoneAuthenticationActivity instead of binding directly. A lookup answered as
 * request 143 sets bankType and the bank display through showBankInfo, and the area arrives from
 * MyChoiceAreaActivity as request 101. openPhoneAuthentication validates the inputs in order and
 * starts phone authentication as request 103. A RESULT_OK reply is passed up and closes this
 * screen, which in turn closes MyTopUpAddBankCardOneActivity.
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
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MessageUtils;

@Deprecated
public class MyTopUpAddBankCardTwoActivity extends BaseActivity implements
		OnClickListener {
	EditText cardNoInput;
	TextView bankNameView;
	private TextView areaView;
	private EditText branchNameInput;
	TextView limitView;
	/**
	 * Zero until a lookup result arrives, and a lookup may itself store 0 or -1; any value <= 0
	 * blocks openPhoneAuthentication.
	 */
	private int bankType;
	private String province, city;
	TextWatcher cardNoWatcher = new BankCardGroupWatcher(this);

	private MyTopUpAddBankCardTwoActivity instance;
	PaymentApi requester;

	/**
	 * A null result or payload returns early, so bankType and the views keep whatever an earlier
	 * lookup left.
	 */
	private void showBankInfo(ResultInfo info) {
		if (info == null)
			return;
		if (null == info.getResultObj())
			return;
		BankCard card = (BankCard) info.getResultObj();

		bankType = card.getBankType();
		// -1 and 0 show different unsupported-card messages. In both cases bankType stays <= 0, so
		// openPhoneAuthentication refuses to continue.
		switch (bankType) {
		case -1:
			MessageUtils.showSnackbar("暂不支持信用卡!");
			break;
		case 0:
			MessageUtils.showSnackbar("暂不支持该卡!");
			break;
		default:
			// For unsupported cards the bank name and limit line are not touched, so text from an
			// earlier supported card can stay on screen while bankType blocks the next step.
			bankNameView.setText(card.getSupportBankName());
			limitView.setVisibility(View.VISIBLE);
			limitView.setText("每笔最高额度" + card.getSingleAmt() + "万元，每日最高额度"
					+ card.getDayAmt() + "万元。");
			break;
		}
	}

	private void initViews() {

		ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
		cardNoInput = holder.findView(R.id.edtCarkNo);
		cardNoInput.addTextChangedListener(cardNoWatcher);

		branchNameInput = holder.findView(R.id.edtBranchName);
		bankNameView = holder.findView(R.id.txtCark);
		areaView = holder.findView(R.id.txtArea);
		limitView = holder.findView(R.id.txtMaxLines);
		holder.findClickable(R.id.layArea);

		holder.findClickable(R.id.btnNext);
	}

	private void openPhoneAuthentication() {
		String bankNo = cardNoInput.getText().toString().trim();
		String branch = branchNameInput.getText().toString().trim();
		if (TextUtils.isEmpty(bankNo)) {
			MessageUtils.showSnackbar("请输入银行账号");
			return;
		}
		// Every space is removed before validation, and the stripped number is what goes into the
		// BankCard: "6222 0000 1234" becomes "622200001234".
		String nombank = bankNo.replaceAll(" ", "");
		if (!DeviceUtil.isValidImei(nombank)) {
			MessageUtils.showSnackbar("银行卡卡号不正确");
			return;
		}
		if (bankType <= 0) {
			MessageUtils.showSnackbar("暂不支持该银行，请重新输入银行账号");
			return;
		}
		// The area is checked after the bank type, so an unsupported card is reported before a
		// missing area.
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
			MessageUtils.showSnackbar("请选择开户行所在地");
			return;
		}
		if (TextUtils.isEmpty(branch)) {
			MessageUtils.showSnackbar("请输入开户支行名称");
			return;
		}

		// Nothing is sent to the server here; the card travels to the next screen as the "bank"
		// extra, together with type 8.
		BankCard bank = new BankCard(nombank, province, city, bankType, branch,
				"");
		Intent intent = new Intent(getApplication(),
				MyTopUpPhoneAuthenticationActivity.class);
		intent.putExtra("type", 8);
		intent.putExtra("bank", bank);
		startActivityForResult(intent, 103);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
			openPhoneAuthentication();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_top_up_add_bank_card_two);
		setTitleText("绑定银行卡");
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
