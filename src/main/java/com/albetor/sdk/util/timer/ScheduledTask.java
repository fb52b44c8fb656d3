/*
 * Holds the future of a scheduled periodic task, so the caller can stop it later.
 */
package com.albetor.sdk.util.timer;

import java.util.concurrent.ScheduledFuture;

/**
 * 已安排的周期任务
 */
public final class ScheduledTask {
    private final ScheduledFuture<?> future;

    ScheduledTask(ScheduledFuture<?> future) {
        this.future = future;
    }

    public final void cancel() {
        // Passing false means a run already underway finishes and is not interrupted.
        future.cancel(false);
    }
}
