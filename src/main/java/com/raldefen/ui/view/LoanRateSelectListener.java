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
		// Indexes follow the order of loanRateNames. The factor multiplies the base rate for the
		// selected type and limit, so index 0 restores the base.
		owner.setBaseRate(owner.selectedLoanType);
		double rate = Double.parseDouble(owner.loanRateView.getText().toString());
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
