/*
 * Reloads only while the tips layout is visible and reloading is enabled, hiding the tips before
 * calling onReload; the callback must be non-null, as it is called without a check.
 */
package com.raldefen.view;

import android.view.View;

class ReloadTipsClickListener implements View.OnClickListener {
    final ReloadTipsView tipsView;
    final ReloadTipsView.OnReloadDataListener callback;

    ReloadTipsClickListener(ReloadTipsView v, ReloadTipsView.OnReloadDataListener cb) {
        tipsView = v;
        callback = cb;
    }
    @Override
    public void onClick(View v) {
        if ( tipsView.tipsLayout.getVisibility() == View.VISIBLE && tipsView.reloadEnabled) {
            tipsView.hideTips();
            callback.onReload();
        }
    }
}
