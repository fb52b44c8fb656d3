/*
 * Picker callback for the term. It shows the chosen entry, resets the rate to the base for the
 * current type and new term, which drops any earlier factor, and then recalculates.
 */
package com.raldefen.ui.view;

import com.raldefen.view.pickerview.PickerView;

class LoanLimitSelectListener implements
		PickerView.PickerSelectListener {
	final HouseLoanView owner;

	LoanLimitSelectListener(HouseLoanView view) {
		owner = view;
	}

	@Override
	public void onSelected(int value1, int value2, int value3) {
		owner.loanLimitView.setText(HouseLoanView.loanLimitNames
				.get(value1));

		owner.setBaseRate(owner.selectedLoanType);
		owner.recalculate();
	}
}
