/*
 * When allCheckBox of MyAutoBidPaymentActivity is clicked, copies its state onto the six
 * repayment-method checkboxes, so one tap checks or clears them all.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * Select/unselect all the repayment methods.
 */
class SelectAllPaymentListener implements View.OnClickListener {
    final MyAutoBidPaymentActivity activity;

    SelectAllPaymentListener(MyAutoBidPaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The state is read in onClick, after the checkbox has already toggled, so checked means
        // select all and unchecked means clear all.
        if (this.activity.allCheckBox.isChecked()) {
            this.activity.onceCheckBox.setChecked(true);
            this.activity.monthlyCheckBox.setChecked(true);
            this.activity.principalBeforeInterestCheckBox.setChecked(true);
            this.activity.fullCheckBox.setChecked(true);
            this.activity.principalInterestCheckBox.setChecked(true);
            this.activity.averageCheckBox.setChecked(true);
            return;
        }
        // With all six cleared, PaymentConfirmClickListener refuses to confirm until at least one
        // is checked again, since it tests these same six boxes.
        this.activity.onceCheckBox.setChecked(false);
        this.activity.monthlyCheckBox.setChecked(false);
        this.activity.principalBeforeInterestCheckBox.setChecked(false);
        this.activity.fullCheckBox.setChecked(false);
        this.activity.principalInterestCheckBox.setChecked(false);
        this.activity.averageCheckBox.setChecked(false);
    }
}
