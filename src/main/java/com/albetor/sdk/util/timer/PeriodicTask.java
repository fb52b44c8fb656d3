package com.albetor.sdk.util.timer;

/**
 * 周期任务：首次延迟 getDelay() 毫秒后，每隔 getPeriod() 毫秒执行一次
 */
public abstract class PeriodicTask {

    protected abstract long getDelay();

    protected abstract long getPeriod();

    protected abstract void execute();
}
