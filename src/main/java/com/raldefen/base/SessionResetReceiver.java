/*
 * Sets the shared static BaseActivity.lastPauseTime to -1 on any broadcast, so the change reaches
 * every activity, not just the one held.
 */
package com.raldefen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SessionResetReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    SessionResetReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseActivity.lastPauseTime = -1L;
    }
}
