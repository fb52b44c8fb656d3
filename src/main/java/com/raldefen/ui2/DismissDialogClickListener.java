/*
 * Closes the given alert dialog when the view it is attached to is clicked. It holds the owning
 * withdraw activity alongside the dialog.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener that dismisses the alert dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {

    final MyWithDrawUpOpeningBank bank;
    final AlertDialog dialog;

    DismissDialogClickListener(MyWithDrawUpOpeningBank bank, AlertDialog dialog) {
        this.bank = bank;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
