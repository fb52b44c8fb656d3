/*
 * Runs each PeriodicTask at a fixed rate on one shared daemon thread, so tasks run one after
 * another and never overlap. schedule returns a ScheduledTask that the caller uses to cancel the
 * task.
 */
package com.albetor.sdk.util.timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 周期任务调度器，所有任务共用一个后台线程
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Albetor-Timer");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public final ScheduledTask schedule(final PeriodicTask task) {
        // Delay and period are read once, in milliseconds. If a run takes longer than the period,
        // the next run starts late instead of overlapping it.
        return new ScheduledTask(executor.scheduleAtFixedRate(task::execute, task.getDelay(), task.getPeriod(), TimeUnit.MILLISECONDS));
    }
}
