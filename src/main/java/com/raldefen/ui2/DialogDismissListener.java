/*
 * Closes the AlertDialog it was built with when the attached view is clicked.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MyTreasureBoxDeliveryDetails details;
    final AlertDialog dialog;

    DialogDismissListener(MyTreasureBoxDeliveryDetails details, AlertDialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
