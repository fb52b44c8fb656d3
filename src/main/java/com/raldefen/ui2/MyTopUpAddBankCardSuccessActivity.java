/*
 * Confirmation screen shown after a card is bound: it reads a serialized BankCard from the "bank"
 * extra and shows the bank name with the card's last four digits. The confirm button and the back
 * key both return RESULT_OK and finish, so the caller sees the same outcome either way.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BankType;

import java.io.Serializable;

@Deprecated
public class MyTopUpAddBankCardSuccessActivity extends BaseActivity implements
		OnClickListener {

	private MyTopUpAddBankCardSuccessActivity instance;

	private void initViews() {

		ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
		holder.findClickable(R.id.btnConfirm);

		final Serializable bankCard = getIntent().getSerializableExtra("bank");
		BankCard info = null;
		// A missing extra leaves info null and the label untouched; a non-null extra is cast
		// straight to BankCard.
		if (bankCard != null) {
			info = (BankCard) bankCard;
		}
		if (info != null) {
			String cardNo = info.getBankCardNo();
			if (!TextUtils.isEmpty(cardNo)) {
				// Keeps the final four characters: "6222000012345678" gives "5678", shown as
				// "(name 5678)" with the name from BankType.getNameById.
				String nos = cardNo.substring(cardNo.length() - 4,
						cardNo.length());
				String bankName = BankType.getNameById(info.getBankType());
				holder.setText(R.id.txtCarkNo, "(" + bankName + " " + nos + ")");
			}
		}
	}

	@Override
	protected void onRequestState(int requestId, int requestState) {

	}

	@Override
	protected void onResult(int requestId, int requestState, ResultInfo result) {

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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_top_up_add_bank_card_success);
		setTitleResId(R.string.title_add_card);
		hideLeftImage();
		instance = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = false;
		// Back is consumed after setting RESULT_OK, matching confirm; every other key returns
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			keyDown = true;
		}
		return keyDown;
	}
}
