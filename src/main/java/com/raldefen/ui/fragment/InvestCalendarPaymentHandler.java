/*
 * Handles every message, whatever its code, by refreshing the fragment's header callback; nothing
 * happens while that callback is null.
 */
package com.raldefen.ui.fragment;

import android.os.Handler;
import android.os.Message;

class InvestCalendarPaymentHandler extends Handler {
    final InvestCalendarPaymentFragment fragment;
    InvestCalendarPaymentHandler(InvestCalendarPaymentFragment fragment)   {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message bMsg) {
        super.handleMessage(bMsg);
        if (fragment.headerCallback != null) {
            fragment.headerCallback.refresh();
        }
    }
}
