/*
 * Shows binding instructions behind an agreement checkbox, then opens
 * MyTopUpAddBankCardTwoActivity as request 103. When that step returns RESULT_OK, this screen
 * passes RESULT_OK up and finishes, so a completed bind closes the whole chain.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

@Deprecated
public class MyTopUpAddBankCardOneActivity extends BaseActivity implements
		OnClickListener {

	private Button nextButton;
	private CheckBox agreeCheckBox;

	private void initViews() {
		ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
		agreeCheckBox = (CheckBox) holder.findClickable(R.id.ckCheck);
		nextButton = (Button) holder.findClickable(R.id.btnNext);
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
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		/** 第二步回来 */
		if (resultCode == Activity.RESULT_OK && requestCode == 103) {
			// Reached only for a RESULT_OK reply to 103; any other result, such as backing out of
			// the second step, keeps this screen open for a retry.
			setResult(Activity.RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ckCheck:
			// The checkbox only recolours the button, which stays clickable; the real gate is the
			// isChecked test in the btnNext case.
			if (agreeCheckBox.isChecked()) {
				nextButton.setBackgroundResource(R.drawable.btn_yellow_selector);
			} else {
				nextButton.setBackgroundResource(R.drawable.btn_gray);
			}
			break;
		case R.id.btnNext:
			if (agreeCheckBox.isChecked()) {

				startActivityForResult(new Intent(getApplication(),
						MyTopUpAddBankCardTwoActivity.class), 103);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_top_up_add_bank_card_one);
		setTitleText("绑卡说明");
		initViews();
	}
}
