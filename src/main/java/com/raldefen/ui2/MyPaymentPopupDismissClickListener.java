/*
 * Closes the filter popup only while it is showing, then clears the activity's reference so later
 * clicks find null. A popup that exists but is hidden is left untouched.
 */
package com.raldefen.ui2;

import android.view.View;

class MyPaymentPopupDismissClickListener implements View.OnClickListener
{
    MyPaymentPopupDismissClickListener(MyPaymentNRepaymentPlanActivity activity)
    {
        this.activity = activity;
    }

    final MyPaymentNRepaymentPlanActivity activity;

    @Override
    public void onClick(View v)
    {
        if (activity.filterPopup != null && activity.filterPopup.isShowing())
        {
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
        }
    }
}
