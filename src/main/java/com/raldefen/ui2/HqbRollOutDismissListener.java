/*
 * Click listener that dismisses the AlertDialog given at construction when its view is clicked.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.view.View;

class HqbRollOutDismissListener implements View.OnClickListener {
    final HqbRollOutActivity activity;
    final AlertDialog dialog;

    HqbRollOutDismissListener(HqbRollOutActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
