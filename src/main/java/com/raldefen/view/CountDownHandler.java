package com.raldefen.view;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives a CountDown by posting message 1 to itself. Each message either fires one tick or
 * finishes the countdown.
 */
class CountDownHandler extends Handler {
    final CountDown timer;

    CountDownHandler(CountDown cd) {
        timer = cd;
    }

    @Override
    public void handleMessage(Message msg) {

        // Locks on the timer so that the cancelled/paused check, the tick and the reschedule
        // happen as one step.
        synchronized (timer) {
            if (timer.cancelled||timer.paused) {
                return;
            }

            final long millisLeft = timer.endTime - SystemClock.elapsedRealtime();

            // Finishing posts no further message, so the loop ends here.
            if (millisLeft <= 0) {
                timer.onFinish();
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.interval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than self.interval to
                // complete, skip to next interval
                while (delay < 0){
                    // interval must be positive or this never ends. With interval 1000 and a 2500
                    // ms onTick, delay goes -1500, -500, then 500.
                    delay += timer.interval;
                }

                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
