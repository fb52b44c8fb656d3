/*
 * Sets result code 1812 on the set-pay-password activity and finishes it, so a caller that started
 * it for a result receives 1812.
 */
package com.raldefen.ui2;

import android.view.View;

class SetPayPswCloseClickListener implements View.OnClickListener {
    final IndexMySafeSetPayPswActivity activity;

    SetPayPswCloseClickListener(IndexMySafeSetPayPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(1812);
        this.activity.finish();
    }
}
