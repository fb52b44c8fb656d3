/*
 * Dismisses its dialog and then refreshes the activity's withdrawal type with value 1.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.view.View;

class WithdrawNewClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MyWithDrawNewActivity activity;

    WithdrawNewClickListener(MyWithDrawNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.refreshWithdrawType(1);
    }
}
