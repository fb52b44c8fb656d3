/*
 * Closes the given AlertDialog on any click; the dialog must not be null, since onClick dismisses
 * it unchecked.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * Description [DismissClickListener]
 *
 */
final class DismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
