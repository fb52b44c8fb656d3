/*
 * Whenever the filter popup is dismissed, restores the drop_down drawable through the activity's
 * setTopDrawable.
 */
package com.raldefen.ui2;

import android.widget.PopupWindow;

import com.raldefen.R;

class MyPaymentPopupDismissListener implements PopupWindow.OnDismissListener
{
    MyPaymentPopupDismissListener(MyPaymentNRepaymentPlanActivity activity)
    {
        this.activity = activity;
    }

    final MyPaymentNRepaymentPlanActivity activity;

    @Override
    public void onDismiss()
    {
        activity.setTopDrawable(R.drawable.drop_down);
    }
}
