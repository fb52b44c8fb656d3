/*
 * Picker callback for the loan type. It stores the index so later base-rate resets use it, sets
 * the base rate for the current term, and recalculates.
 */
package com.raldefen.ui.view;

import com.raldefen.view.pickerview.PickerView;

class LoanTypeSelectListener implements
		PickerView.PickerSelectListener {
	final HouseLoanView owner;

	LoanTypeSelectListener(HouseLoanView view) {
		owner = view;
	}

	@Override
	public void onSelected(int value1, int value2, int value3) {
		owner.loanTypeView.setText(HouseLoanView.loanTypeNames
				.get(value1));

		owner.selectedLoanType = value1;
		owner.setBaseRate(owner.selectedLoanType);
		owner.recalculate();
	}
}
