/*
 * setCountdown cancels any countdown already running, shows the starting time at once, and starts
 * a CountDown with a one-second interval. Its onTick and onFinish rewrite the text through format.
 * Detaching the view from the window cancels the countdown so it stops updating a view that is
 * gone.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as hh:mm:ss and counts it down each second, stopping at 00:00:00.
 */
public class CountdownView extends TextView {

    private CountDown countDown;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdown(long millis) {
        // Without this cancel, the old countdown would keep writing its own time into the same
        // view.
        if (countDown != null) {
            countDown.cancel();
        }
        setText(format(millis));
        countDown = new CountDown(millis, 1000) {
            @Override
            void onTick(long millisUntilFinished) {
                setText(format(millisUntilFinished));
            }

            @Override
            void onFinish() {
                // The final text is set to 00:00:00 directly rather than relying on the last tick.
                setText(format(0));
            }
        };
        countDown.start();
    }

    /**
     * Whole seconds left, rounded up, as hours:minutes:seconds; 3,600,500 ms gives 01:00:01.
     */
    static String format(long millis) {
        // Adding 999 rounds up, so 1 ms still shows 00:00:01. Negative input clamps to zero: -5000
        // gives (-5000+999)/1000 = -4, which becomes 0.
        long seconds = Math.max(0, (millis + 999) / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
