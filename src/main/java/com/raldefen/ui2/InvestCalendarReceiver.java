package com.raldefen.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InvestCalendarReceiver extends BroadcastReceiver {
    final InvestCalendarActivity activity;

    InvestCalendarReceiver(InvestCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast this receiver gets, whatever its action or extras, triggers onReloadData.
        this.activity.onReloadData();
    }
}
