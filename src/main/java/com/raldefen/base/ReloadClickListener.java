/*
 * Passes the reload view's retry tap to the owning BaseActivity's onReloadData, which each
 * subclass implements.
 */
package com.raldefen.base;

import com.raldefen.view.ReloadTipsView;

/**
 * 重加载监听回调
 *
 */
class ReloadClickListener implements ReloadTipsView.OnReloadDataListener {

    final BaseActivity activity;

    ReloadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.onReloadData();
    }
    
}
