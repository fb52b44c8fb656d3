/*
 * Closes the city dialog only if it exists and is showing. loadingFlag is cleared in that case, so
 * a reopened dialog starts with province selection.
 */
package com.raldefen.ui2;

import android.view.View;

class FastLoanApplyDismissListener implements View.OnClickListener {

    final FastLoanApplyActivity activity;

    FastLoanApplyDismissListener(FastLoanApplyActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View view) {
        if (activity.cityDialog != null && activity.cityDialog.isShowing()) {
            activity.cityDialog.dismiss();
            activity.loadingFlag = false;
        }
    }
}
