/*
 * Adapts the activity's runScheduledTask to Runnable so it can be posted or scheduled.
 */
package com.raldefen.base;

class ActivityRunnable implements Runnable {
    final BaseActivity activity;

    ActivityRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runScheduledTask();
    }
}
