/*
 * Cleans up after the verification-code popup closes by unregistering the SMS content observer and
 * cancelling the countdown timer.
 */
package com.raldefen.ui2;

import com.raldefen.view.InputPopupWindow;

class CodeCloseListener implements InputPopupWindow.CloseListener {
    final MyTopUpCodeActivity activity;

    CodeCloseListener(MyTopUpCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Each field is set to null after cleanup, so a second close skips work that has already
        // been done.
        if (activity.smsObserver != null)
        {
            activity.getContentResolver().unregisterContentObserver(activity.smsObserver);
            activity.smsObserver = null;
        }
        if(activity.countDownTimer!=null){
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
    }
}
