package com.raldefen.ui2;

import android.view.View;

class SetPayPswSubmitClickListener implements View.OnClickListener {
    final IndexMySafeSetPayPswActivity activity;

    SetPayPswSubmitClickListener(IndexMySafeSetPayPswActivity activity) {
        this.activity = activity;
    }

    /**
     * Submit reuses the activity's submitPassword instead of sending its own request.
     */
    @Override
    public void onClick(View v) {
        this.activity.submitPassword();
    }
}
