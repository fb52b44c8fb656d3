/*
 * Handles every message, whatever its code, by refreshing the fragment's list callback; nothing
 * happens while that callback is null.
 */
package com.raldefen.ui.fragment;

import android.os.Handler;
import android.os.Message;

class InvestCalendarRepaymentHandler extends Handler {
    final InvestCalendarRepaymentFragment fragment;

    InvestCalendarRepaymentHandler(InvestCalendarRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message bMsg) {
        super.handleMessage(bMsg);
        if (fragment.listCallback != null) {
            fragment.listCallback.refresh();
        }
    }
}
