/*
 * Click listener that calls onOk on the ConfirmListener first and then dismisses the dialog; the
 * callback and the dialog are each null-checked, so either may be absent.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogPositiveClickListener implements View.OnClickListener {

    final DialogUtil.ConfirmListener callback;

    final AlertDialog dialog;

    DialogPositiveClickListener(DialogUtil.ConfirmListener callback, AlertDialog dialog) {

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
}
