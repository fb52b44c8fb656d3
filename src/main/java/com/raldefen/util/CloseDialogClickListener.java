/*
 * Click listener that closes the dialog it was built with by dismissing it, whatever view was
 * clicked.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    CloseDialogClickListener(AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}
