/*
 * Passes a click on the identity screen's phone control to UiUtil.callPhone, with the activity as
 * context.
 */
package com.raldefen.ui2;

import android.view.View;

import com.raldefen.util.UiUtil;

class MySafeIdentityCallPhoneClickListener implements View.OnClickListener
{
    MySafeIdentityCallPhoneClickListener(MySafeIdentityActivity activity)
    {
        this.activity = activity;
    }

    final MySafeIdentityActivity activity;

    @Override
    public void onClick(View v)
    {
        UiUtil.callPhone(activity);
    }
}
