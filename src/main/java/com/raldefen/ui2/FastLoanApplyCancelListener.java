/*
 * When the city dialog is cancelled, clears the activity's loadingFlag so the next tap on the list
 * is read as a province choice again.
 */
package com.raldefen.ui2;

import android.content.DialogInterface;

class FastLoanApplyCancelListener implements DialogInterface.OnCancelListener {

    final FastLoanApplyActivity activity;

    FastLoanApplyCancelListener(FastLoanApplyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity.loadingFlag) {
            activity.loadingFlag = false;
        }
    }
}
