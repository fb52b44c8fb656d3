package com.raldefen.ui2;

import android.view.View;

/**
 * Focus change listener that hides the red packet view once the input gains focus.
 */
class OldInvestFocusListener implements View.OnFocusChangeListener {

    final OldInvestProjectDetailsActivity activity;

    OldInvestFocusListener(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the red packet view only when focus is gained. Losing focus leaves it as it is.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.setRedPacketVisible(View.GONE);
        }
    }
}
