/*
 * Binds a bank card for the signed-in user in two server round trips through UserApi. Submitting a
 * valid number sends lookup request 104, and its result opens a confirmation popup with the
 * account number and bank name. Confirming sends request 147 with the number. On 147's result the
 * screen may open a follow-up page chosen by sourceType, posts the change on EventBus and to
 * UserSession, then finishes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.InputPopupWindow;

import de.greenrobot.event.EventBus;

// 绑定银行卡
public class MyTopUpAddCardActivity extends BaseActivity implements
		OnClickListener {
	private UserApi requester;
	TextView accountView, bankNameView;
	private TextView nameView;
	TextWatcher cardNoWatcher = new CardNoWatcher(this);
	EditText cardNoInput;
	private InputPopupWindow confirmDialog;
	private Button submitButton;
	/**
	 * Read from the "arg1" extra, defaulting to 0; only 1 and 103 open a follow-up page after
	 * binding.
	 */
	private int sourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_top_up_add_card);
		setTitleText("绑定银行卡");
		requester = new UserApi(this, mainHandler);
		sourceType = getIntent().getIntExtra("arg1", 0);
		initViews();
	}

	private void initViews() {
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.tvName);
		cardNoInput = (EditText) findViewById(R.id.edtCard);
		nameView.setText(PreferenceHelper.getInstance().getString(
				"realname")
				+ " ");
		cardNoInput.addTextChangedListener(cardNoWatcher);

		TextView phone = (TextView) findViewById(R.id.tvPhone);
		phone.setText(PreferenceHelper.getInstance().getString("phone"));

		((TextView) findViewById(R.id.tvCardList)).setOnClickListener(this);
	}

	@Override
	protected void onRequestState(int requestId, int requestState) {

	}

	@Override
	protected void onResult(int requestId, int requestState, ResultInfo result) {
		switch (requestId) {
		case 104:
			BankCard card = (BankCard) result.getResultObj();
			showConfirmDialog(findViewById(R.id.layRMain));
			// The "" + prefix turns a null field into the text "null" instead of throwing.
			accountView.setText("" + card.getBankAccountNo());
			bankNameView.setText("" + card.getBankName());
			break;
		case 147:
			// The new page starts first, then the CheckEvent("true") is posted, the session is
			// marked bound and this screen finishes; any other sourceType goes straight to the
			// event.
			if (sourceType == 1) {
				startActivity(new Intent(MyApplication.getInstance(),
						MyTopUpActivity.class));
			} else if (sourceType == 103) {
				startActivity(new Intent(MyApplication.getInstance(),
						MyWithDrawNewActivity.class));
			}

			EventBus.getDefault().post(new CheckEvent("true"));
			UserSession.getInstance().updateBindBankCard(true);
			finish();
			break;
		}

	}

	@Override
	protected void onError(int requestId, ResultErrorInfo errorMsg) {

	}

	/**
	 * Creates a new popup on each call, centred over svScroll with no offset, and keeps it in
	 * confirmDialog for the confirm and cancel clicks.
	 */
	protected void showConfirmDialog(View parent) {
		confirmDialog = new InputPopupWindow(this, R.layout.view_confirm_bank_info,
				this, new CardViewBinder(this));
		confirmDialog.showAtLocation((View) findViewById(R.id.svScroll), Gravity.CENTER,
				0, 0);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			String cardNo = cardNoInput.getText().toString().trim();
			// Spaces are stripped before both checks, so "6222 0000 1234" is validated and looked
			// up as "622200001234"; an invalid number stops here with a message and no request.
			String nocard = cardNo.replaceAll(" ", "");
			if (TextUtils.isEmpty(nocard)) {
				MessageUtils.showSnackbar("请输入银行卡号");
				return;
			}
			boolean isBandCard = DeviceUtil.isValidImei(nocard);
			if (isBandCard) {
				requester.getBankInfo(104, "验证中...", nocard);
			} else {
				MessageUtils.showSnackbar("您输入的银行卡信息有误");
			}
			break;
		case R.id.btnConfirmPay:
			// The popup is dismissed right after the request is queued; the outcome comes back
			// later as request 147 in onResult.
			requester.setPaymentInfo(147, -1, "提交中...", 3, cardNoInput.getText()
					.toString().trim().replaceAll(" ", ""), "", "", "", "", "");
			confirmDialog.dismiss();
			break;
		// This case and btnConfirmPay both use confirmDialog, which exists only after lookup 104
		// has produced a popup.
		case R.id.btnCancel:
			confirmDialog.dismiss();
			break;
		case R.id.tvCardList:
			// 银行列表
			Intent intent = new Intent(getApplicationContext(),
					PublicWebViewActivity.class);
			intent.putExtra("title", "银行列表");
			intent.putExtra("url", "https://m.lender.example/html/App/bank_list.html?type=mobileapp");
			startActivity(intent);
			break;
		}
	}
}
