package com.raldefen.ui2;

import com.raldefen.view.InputPopupWindow;

/**
 * When the popup closes, unregisters the SMS observer and cancels the countdown. Each is set to
 * null, so a second close skips it.
 */
class CodeCloseListener implements InputPopupWindow.CloseListener {
    final MyTopUpCodeActivity activity;

    CodeCloseListener(MyTopUpCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (((MyTopUpCodeActivity) activity).smsObserver != null)
        {
            ((MyTopUpCodeActivity) activity).getContentResolver().unregisterContentObserver(((MyTopUpCodeActivity) activity).smsObserver);
            ((MyTopUpCodeActivity) activity).smsObserver = null;
        }
        if(((MyTopUpCodeActivity) activity).countDownTimer!=null){
            ((MyTopUpCodeActivity) activity).countDownTimer.cancel();
            ((MyTopUpCodeActivity) activity).countDownTimer = null;
        }
    }
}
