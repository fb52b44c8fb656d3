/*
 * Dismisses the loading dialog once progress exceeds 69, so any report of 70 or more hides it,
 * while lower values leave it shown.
 */
package com.raldefen.ui2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for PublicWebViewActivity that hides the loading dialog
 * once the progress passes 69%.
 */
class PublicWebChromeClient extends WebChromeClient {

    final PublicWebViewActivity activity;

    PublicWebChromeClient(PublicWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress > 69 && activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
    }
}
