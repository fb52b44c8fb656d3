package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Calls the page's "WebonResume" handler when the last URL is reported.
 */
class ADWebViewUrlListener implements BridgeWebViewClient.onUrlListener {

    final ADWebViewActivity activity;

    ADWebViewUrlListener(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLastUrl(String url) {
        // Every reported URL calls the page's "WebonResume" with an empty payload. The reply goes
        // to a callback that drops it.
        activity.webView.callHandler("WebonResume", "",
                new ADWebViewCallBack(ADWebViewUrlListener.this));
    }
}
