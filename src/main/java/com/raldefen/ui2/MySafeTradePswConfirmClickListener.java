package com.raldefen.ui2;

import android.view.View;

/**
 * Unlike the other confirm listeners, this one calls showPayPopup rather than
 * submitPassword.
 */
class MySafeTradePswConfirmClickListener implements View.OnClickListener
{
    MySafeTradePswConfirmClickListener(MySafeTradePswActivity activity)
    {
        this.activity = activity;
    }

    final MySafeTradePswActivity activity;

    @Override
    public void onClick(View v)
    {
        activity.showPayPopup();
    }
}
