package com.raldefen.ui.fragment;

import com.raldefen.network.HomeCacheTask;

/**
 *  查询首页缓存的回调
 */
class FindFragmentCallback implements HomeCacheTask.ResultCallback {
    final FindFragmentNew fragment;

    FindFragmentCallback(FindFragmentNew fragment) {
        this.fragment = fragment;
    }

    /**
     * The cached result string is ignored; each callback only updates the banner from the cache.
     */
    @Override
    public void onResult(String result) {
        fragment.updateBannerFromCache();
    }
}
