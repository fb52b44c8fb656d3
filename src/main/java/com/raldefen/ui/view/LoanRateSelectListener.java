package com.raldefen.ui.view;

import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.pickerview.PickerView;

class LoanRateSelectListener implements
		PickerView.PickerSelectListener {
	final HouseLoanView owner;

	LoanRateSelectListener(HouseLoanView view) {
		owner = view;
	}

	@Override
	public void onSelected(int value1, int value2, int value3) {
		double rate = Double.parseDouble(owner.loanRateView.getText().toString());
		// Indexes follow the order of loanRateNames. The factor multiplies the rate currently
		// shown, so picks in a row compound. Index 0 leaves the rate as it is, and only a type or
		// limit change restores the base.
		switch (value1) {
		case 1: {
			rate = rate * 1.2;
			break;
		}
		case 2: {
			rate = rate * 1.1;
			break;
		}
		case 3: {
			rate = rate * 0.9;
			break;
		}
		case 4: {
			rate = rate * 0.85;
			break;
		}
		case 5: {
			rate = rate * 0.8;
			break;
		}
		case 6: {
			rate = rate * 0.7;
		}
		default: {
			break;
		}
		}
		owner.loanRateView.setText(MoneyFormatter.formatNumber(rate));
		owner.recalculate();
	}
}
