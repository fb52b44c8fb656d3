package com.raldefen.ui2;

import com.raldefen.network.HomeCacheTask;

/**
 * Callback that asks the splash handler to show the cached boot images.
 */
class SplashLoadListener implements HomeCacheTask.ResultCallback {

    final SpalshScreenActivity activity;

    SplashLoadListener(SpalshScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // The result string is ignored; message 4 redraws the boot images from the cache.
        activity.handler.sendEmptyMessage(4);
    }
}
