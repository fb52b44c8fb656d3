/*
 * Builds the repayment-method result of MyAutoBidPaymentActivity. It requires at least one of the
 * six method checkboxes, concatenates the repaymentCodes entries whose checkedStates flag is set,
 * and returns them as the "payment" extra with result code 1807 before finishing.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.util.MessageUtils;

/**
 * Confirm the payment method from the selection(s).
 */
class PaymentConfirmClickListener implements View.OnClickListener {
    final MyAutoBidPaymentActivity activity;

    PaymentConfirmClickListener(MyAutoBidPaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // If none of the six boxes is checked, a snackbar asks for at least one and the screen
        // stays open.
        if ((!this.activity.onceCheckBox.isChecked()) &&
                (!this.activity.monthlyCheckBox.isChecked()) &&
                (!this.activity.principalBeforeInterestCheckBox.isChecked()) &&
                (!this.activity.fullCheckBox.isChecked()) &&
                (!this.activity.principalInterestCheckBox.isChecked()) &&
                (!this.activity.averageCheckBox.isChecked())) {
            MessageUtils.showSnackbar("还款方式至少选择一种");
            return;
        }
        StringBuffer payment = new StringBuffer();
        // The checkboxes gate the click, but the codes come from checkedStates, which must be at
        // least as long as repaymentCodes.
        for (int i = 0; i < this.activity.repaymentCodes.length; i++) {
            if (this.activity.checkedStates[i]) {
                payment.append(this.activity.repaymentCodes[i]);
            }
        }
        String repayment = payment.toString();
        // If no flag is set although a box is checked, the full list "1,2,3,4,5,6" is returned
        // instead.
        if (TextUtils.isEmpty(repayment)) {
            repayment = "1,2,3,4,5,6";
        }
        // drop a trailing comma
        String repaymentCodes = repayment;
        // The fallback makes repayment non-empty, so this substring is in range; for example,
        // appended "1," and "3," give "1,3,", which is trimmed to "1,3".
        if (repayment.substring(repayment.length() - 1, repayment.length()).equals(",")) {
            repaymentCodes = (String) repayment.subSequence(0, repayment.length() - 1);
        }
        this.activity.setResult(1807,
                new Intent().putExtra("payment", repaymentCodes));
        this.activity.finish();
    }
}
