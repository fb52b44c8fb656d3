/*
 * Timer task that posts an empty message with what = 1 to the pay activity's mainHandler, so the
 * work runs on that handler's looper instead of the timer thread.
 */
package com.raldefen.ui2;

import java.util.TimerTask;

class InvestPayRefreshTask extends TimerTask {
    final InvestPayActivity activity;

    InvestPayRefreshTask(InvestPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mainHandler.sendEmptyMessage(1);
    }
}
