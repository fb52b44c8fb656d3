/*
 * Dismisses the shared MessageUtils snackbar when its view is tapped.
 */
package com.raldefen.util;

import android.view.View;

final class SnackbarDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MessageUtils.snackbar.dismiss();
    }
}
