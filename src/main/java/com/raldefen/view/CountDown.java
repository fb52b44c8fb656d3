package com.raldefen.view;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A countdown to a point in time that calls onTick every interval and onFinish at the end. The
 * ticking runs in CountDownHandler.
 */
abstract class CountDown {

    final long interval;
    long endTime;
    boolean cancelled;
    boolean paused;
    private final long millisInFuture;
    private final Handler handler = new CountDownHandler(this);

    CountDown(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    final synchronized void start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
    }

    final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    abstract void onTick(long millisUntilFinished);

    abstract void onFinish();
}
