/*
 * Logs a background event for the owning activity when Home is pressed, skipping the page named
 * MainActivity.
 */
package com.raldefen.base;

import com.raldefen.receiver.HomeKeyWatcher;
import com.raldefen.util.TrackingLogger;

class ActivityBackgroundListener implements HomeKeyWatcher.OnHomePressedListener {
    final BaseActivity activity;

    ActivityBackgroundListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        // The pending flag makes repeated Home presses log only once while it stays set.
        if (!activity.enterForegroundPending && !activity.pageName.equals("MainActivity")) {
            TrackingLogger.logTypedEvent(activity.pageName,
                    "APPEnterBackground");
            activity.enterForegroundPending = true;
        }
    }
}
