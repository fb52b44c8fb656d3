/*
 * Closes popups scheduled by MessageUtils: a message with what 1 dismisses the popup stored under
 * its arg1 key if it is still showing.
 */
package com.raldefen.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.PopupWindow;

final class DismissHandler extends Handler {
    DismissHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) { // 关闭
            try {
                PopupWindow pw = MessageUtils.popupWindows.get(msg.arg1);
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                }
            } catch (Exception ex) {

            } finally {
                // Runs in finally so the entry is dropped even when dismissal throws or the popup
                // is already gone.
                MessageUtils.popupWindows.remove(msg.arg1);
            }
        }
    }
}
