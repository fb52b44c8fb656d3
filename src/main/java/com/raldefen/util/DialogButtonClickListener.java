/*
 * Handles the confirm button of an AlertDialog: it runs the ConfirmListener's onOk first, while
 * the dialog is still showing, then dismisses the dialog; either reference may be null and is then
 * skipped.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * Description [DialogButtonClickListener]
 *
 */
final class DialogButtonClickListener implements View.OnClickListener {
    final DialogUtil.ConfirmListener callback;
    final AlertDialog dialog;

    DialogButtonClickListener(DialogUtil.ConfirmListener callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onOk();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
};
