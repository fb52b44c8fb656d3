/*
 * Switches the loan calculator between capital-loan and mortgage modes when a tab is checked. It
 * stores the mode in loanType, then calls applyLoanType with true for mortgage and false for
 * capital loan.
 */
package com.raldefen.ui2;

import com.raldefen.R;
import com.raldefen.view.TabRadioGroup;

class LoanCalcTypeChangeListener implements TabRadioGroup.OnCheckedChangeListener {
    final FindLoanCalculationActivity activity;

    LoanCalcTypeChangeListener(FindLoanCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(TabRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_capital_loan_calcuton: {
                // loanType is set before applyLoanType, and LoanCalcSeekBarListener reads loanType
                // on every later progress change.
                activity.loanType = FindLoanCalculationActivity.LoanType.capital_loan_calcuton;
                activity.applyLoanType(false);
                break;
            }
            case R.id.rb_mortgage_calculation:
                activity.loanType = FindLoanCalculationActivity.LoanType.mortgage_calculation;
                activity.applyLoanType(true);
                break;
            // Any other checked id leaves loanType and the layout unchanged.
            default:
                break;
        }
    }
}
