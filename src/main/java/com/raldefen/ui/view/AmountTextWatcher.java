/*
 * Checks each edit of the purchase-count field of InvestProjectDetailsView and writes the result
 * into its buyNum. Input that does not parse is reverted and counts above maxNum are clamped.
 * Accepted counts refresh the profit text and notify the host callback.
 */
package com.raldefen.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.util.MessageUtils;

class AmountTextWatcher implements TextWatcher {

	final InvestProjectDetailsView outer;

	AmountTextWatcher(InvestProjectDetailsView outer) {
		this.outer = outer;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence editable, int start, int before, int count) {
		// Empty text counts as 0. Text that does not parse as an int is replaced by the previous count.
		try {
			outer.buyNum = (("".equals(editable.toString()) ? 0
					: Integer.valueOf(editable.toString())));
		} catch (NumberFormatException e) {
			// setText fires onTextChanged again with the old count, which then parses. For
			// example, typing "-" reverts to the previous number.
			outer.amountEdit.setText(String.valueOf(outer.buyNum));
			outer.amountEdit.setSelection(outer.amountEdit.getText().toString().length());
			return;
		}
		if (outer.buyNum > outer.maxNum) {
			MessageUtils.showSnackbar("超出可购份数");
			outer.buyNum = outer.maxNum;
			// The nested onTextChanged call receives maxNum, passes both checks and updates profit
			// and callback there. With maxNum 8 and 12 typed, the field shows 8.
			outer.amountEdit.setText(String.valueOf(outer.buyNum));
			outer.amountEdit.setSelection(outer.amountEdit.getText().toString().length());
			return;
		}

		outer.updateProfit();
		if (outer.callback != null)
			outer.callback.onBuyNumChanged(outer.buyNum * outer.projectDetail.getUnitAmount(), outer.buyNum);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
