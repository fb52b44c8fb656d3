/*
 * Callback for the cache task. It ignores the returned JSON and sends an empty message 0 to the
 * activity's handler, which responds by calling showFindItems.
 */
package com.raldefen.ui2;

import com.raldefen.network.HomeCacheTask;

class MoreExcitingRefreshListener implements HomeCacheTask.ResultCallback {
    final FindMoreExcitingActivity activity;

    MoreExcitingRefreshListener(FindMoreExcitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String jsonData) {
        activity.handler.sendEmptyMessageAtTime(0, 100L);
    }
}
