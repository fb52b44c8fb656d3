/*
 * Click listener that dismisses the dialog first and only then calls onCancel on the
 * ConfirmListener, if one was given; a null callback just closes the dialog.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    final DialogUtil.ConfirmListener callback;

    DialogCancelClickListener(AlertDialog dialog, DialogUtil.ConfirmListener callback) {

        this.dialog = dialog;

        this.callback = callback;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        if (callback != null) {

            callback.onCancel();

        }

    }
}
