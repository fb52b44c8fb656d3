/*
 * On dismiss, unregisters the activity's SMS content observer and cancels both countdown timers,
 * so no code fill-in or countdown runs against a closed popup.
 */
package com.raldefen.ui2;

import android.widget.PopupWindow;

/**
 * When the password/code popup closes, stops watching SMS for the code and stops both resend
 * countdowns.
 */
class PopupClickListener implements PopupWindow.OnDismissListener {
    final MyInputPayPwdAndSendCodeBaseActivity activity;

    PopupClickListener(MyInputPayPwdAndSendCodeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.smsContentObserver != null) {
            // The observer is nulled after it is unregistered, so a later dismiss skips this step.
            // The timers are cancelled but kept, and the null checks cover ones that were never
            // created.
            activity.getContentResolver().unregisterContentObserver(activity.smsContentObserver);
            activity.smsContentObserver = null;
        }
        if (activity.smsCountdownTimer != null) {
            activity.smsCountdownTimer.cancel();
        }
        if (activity.resendCountdownTimer != null) {
            activity.resendCountdownTimer.cancel();
        }
    }
}
