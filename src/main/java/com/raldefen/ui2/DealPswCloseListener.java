/*
 * Closes the password dialog by finishing its activity when the view this listener is attached to
 * is clicked.
 */
package com.raldefen.ui2;

import android.view.View;

class DealPswCloseListener implements View.OnClickListener {

    final DealPswDialogActivity activity;

    DealPswCloseListener(DealPswDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
