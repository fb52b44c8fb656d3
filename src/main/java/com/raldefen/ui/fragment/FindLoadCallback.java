/*
 * When the HomeCacheTask finishes, refreshes FindFragment's banner and then loads its icon items.
 * Both run whatever error string arrives.
 */
package com.raldefen.ui.fragment;

import com.raldefen.network.HomeCacheTask;

class FindLoadCallback implements HomeCacheTask.ResultCallback {
    final FindFragment fragment;

    FindLoadCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String error) {
        fragment.refreshBannerData();
        fragment.loadIconItems();
    }
}
