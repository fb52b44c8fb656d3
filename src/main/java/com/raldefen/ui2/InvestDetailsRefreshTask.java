/*
 * A TimerTask that, each time it runs, sends message 1 to the activity's mainHandler, so the
 * refresh work happens on that handler's thread rather than on the timer thread.
 */
package com.raldefen.ui2;

import java.util.TimerTask;

/**
 * 定时刷新
 */
class InvestDetailsRefreshTask extends TimerTask {
    /**
     * activity
     */
    final InVestWeObjectDetailsActivity activity;

    /**
     * 构造函数
     *
     * @param investWeObjectDetailsActivity
     */
    InvestDetailsRefreshTask(
            InVestWeObjectDetailsActivity investWeObjectDetailsActivity) {
        this.activity = investWeObjectDetailsActivity;
    }

    @Override
    public void run() {
        // 向主线程发送刷新消息
        activity.mainHandler.sendEmptyMessage(1);
    }
}
