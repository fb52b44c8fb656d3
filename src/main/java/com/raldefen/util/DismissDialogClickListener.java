/*
 * Click listener holding one AlertDialog and dismissing it on any click of the view it is set on.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    DismissDialogClickListener(AlertDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
