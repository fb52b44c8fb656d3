/*
 * Handles the confirm button of the set-pay-password screen. The listener holds the
 * MySafeSetPayPswActivity reference and adds no checks or state of its own.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * Confirm delegates entirely to the activity's submitPassword.
 */
class MySafeSetPayPswConfirmClickListener implements View.OnClickListener
{
    MySafeSetPayPswConfirmClickListener(MySafeSetPayPswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeSetPayPswActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.submitPassword();
    }
}
