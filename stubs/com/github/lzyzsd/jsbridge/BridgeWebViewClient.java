// Replaces the lzyzsd JsBridge BridgeWebViewClient: when a page has loaded it puts the bridge
// script into the page and reports the page's URL to the onUrlListener.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public interface onUrlListener {
        void showLastUrl(String url);
    }

    private final BridgeWebView webView;
    private onUrlListener urlListener;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public void setOnUrlListener(onUrlListener urlListener) {
        this.urlListener = urlListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.pageReady();
        if (urlListener != null) {
            urlListener.showLastUrl(url);
        }
    }
}
