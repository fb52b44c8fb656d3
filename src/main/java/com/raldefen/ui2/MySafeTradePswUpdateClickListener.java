/*
 * Opens MySafeUpdateTradeActivity from the trade-password screen when clicked. The intent carries
 * no extras, so the new screen receives no data from this one.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

class MySafeTradePswUpdateClickListener implements View.OnClickListener
{
    MySafeTradePswUpdateClickListener(MySafeTradePswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeTradePswActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, MySafeUpdateTradeActivity.class));
    }
}
