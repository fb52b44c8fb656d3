/*
 * A TimerTask that asks the plan details activity's handler to refresh. It posts message 1 each
 * time the timer fires.
 */
package com.raldefen.ui2;

import java.util.TimerTask;

/**
 * 定时向页面发送刷新消息
 *
 */
class WeProjectRefreshTask extends TimerTask {

    //关联的Activity
    final InvestWeProjectDetailsActivity activity;

    WeProjectRefreshTask(InvestWeProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run executes on the timer's thread, so the refresh is sent as a message and handled by
        // the activity handler's looper.
        activity.handler.sendEmptyMessage(1);
    }
}
