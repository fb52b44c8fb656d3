/*
 * Reads the rate field into strRateAmount on each edit, treating empty input as 0. A lone decimal
 * point is cleared, and values above 24 are replaced with 24 along with a snackbar.
 */
package com.raldefen.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldefen.util.MessageUtils;

/**
 * Text watcher for the interest rate input that caps it at 24%.
 */
class SimulateInvestRateWatcher implements TextWatcher {

    final SimulateInvestActivity activity;

    SimulateInvestRateWatcher(SimulateInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        activity.strRateAmount = activity.edtRate.getText().toString().trim();
        activity.strRateAmount = "".equals(activity.strRateAmount) ? "0" : activity.strRateAmount;
        if (activity.strRateAmount.equals(".")) {
            activity.edtRate.setText("");
        } else if (Double.parseDouble(activity.strRateAmount) > 24.0d) {
            MessageUtils.showSnackbar("年化利率最大值为24%");
            activity.edtRate.setText("24");
        }
    }

    @Override
    public void afterTextChanged(Editable sequence) {
    }
}
