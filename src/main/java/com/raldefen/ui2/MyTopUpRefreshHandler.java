/*
 * For any message handled on the given looper, sends a broadcast with action
 * InvestCalendarRefresh. The message contents are ignored, so the message only acts as a trigger.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MyTopUpRefreshHandler extends Handler {

    final MyTopUpActivity activity;

    MyTopUpRefreshHandler(MyTopUpActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.sendBroadcast(new Intent().setAction("InvestCalendarRefresh"));
    }
}
