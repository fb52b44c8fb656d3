/*
 * Handles the confirm button of the validate-login-password screen. The listener holds the
 * MySafeValidateLogPswActivity reference and adds no checks or state of its own.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * Confirm delegates entirely to the activity's submitPassword.
 */
class MySafeValidateLogPswConfirmClickListener implements View.OnClickListener
{
    MySafeValidateLogPswConfirmClickListener(MySafeValidateLogPswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeValidateLogPswActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.submitPassword();
    }
}
