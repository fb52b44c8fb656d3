/*
 * Click listener that first calls onOk on the ConfirmListener, if one is given, and then dismisses
 * the dialog, so the callback runs while the dialog is still showing.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogActionClickListener implements View.OnClickListener {
    final DialogUtil.ConfirmListener callback;

    final AlertDialog dialog;

    DialogActionClickListener(DialogUtil.ConfirmListener callback, AlertDialog dialog) {
        this.callback = callback;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (callback!= null){
            callback.onOk();
        }

        dialog.dismiss();

    }
}
