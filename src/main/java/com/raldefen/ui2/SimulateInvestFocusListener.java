package com.raldefen.ui2;

import android.view.View;

/**
 * Focus change listener for the input fields in the simulation invest page.
 */
class SimulateInvestFocusListener implements View.OnFocusChangeListener {

    final SimulateInvestActivity activity;

    SimulateInvestFocusListener(SimulateInvestActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires on any focus change. The keyboard is hidden and a refresh scheduled only when neither
     * input has focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!activity.edtInvestAmount.hasFocus() && !activity.edtRate.hasFocus()) {
            activity.hideKeyboard();
            activity.scheduleRefresh();
        }
    }
}
