/*
 * Click listener for a dialog's confirm button: it dismisses the dialog before calling onOk on the
 * ConfirmListener, so the callback runs after the dialog has been told to close; with a null
 * callback the click only closes it.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

//==================================   以下为内部私有点击监听类   =======================================

final class DialogConfirmClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    final DialogUtil.ConfirmListener callback;

    DialogConfirmClickListener(AlertDialog dialog, DialogUtil.ConfirmListener callback) {

        this.dialog = dialog;

        this.callback = callback;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        if (callback != null) {

            callback.onOk();

        }

    }

}
