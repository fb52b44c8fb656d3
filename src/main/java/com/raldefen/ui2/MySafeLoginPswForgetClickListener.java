/*
 * Opens IndexForgetPwdActivity from the login-password screen when clicked. The intent carries no
 * extras, so the new screen receives no data from this one.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

class MySafeLoginPswForgetClickListener implements View.OnClickListener
{
    MySafeLoginPswForgetClickListener(MySafeLoginPswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeLoginPswActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, IndexForgetPwdActivity.class));
    }
}
