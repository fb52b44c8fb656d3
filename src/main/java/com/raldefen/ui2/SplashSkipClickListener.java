/*
 * Cancels any pending navigation message and posts a new one, so navigation happens at once rather
 * than again later.
 */
package com.raldefen.ui2;

import android.view.View;

/**
 * Skip click listener that triggers navigation immediately.
 */
class SplashSkipClickListener implements View.OnClickListener {

    final SpalshScreenActivity activity;

    SplashSkipClickListener(SpalshScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.removeMessages(2);
        activity.handler.sendEmptyMessage(2);
    }
}
