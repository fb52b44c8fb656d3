/*
 * Handles the confirm button of the login-password screen. The listener holds the
 * MySafeLoginPswActivity reference and adds no checks or state of its own.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * Confirm delegates entirely to the activity's submitPassword.
 */
class MySafeLoginPswConfirmClickListener implements View.OnClickListener
{
    MySafeLoginPswConfirmClickListener(MySafeLoginPswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeLoginPswActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.submitPassword();
    }
}
