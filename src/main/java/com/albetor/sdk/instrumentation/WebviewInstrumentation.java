/*
 * Static wrappers that forward WebView loads unchanged, so that loadUrl and loadDataWithBaseURL
 * calls can both go through one class.
 */
package com.albetor.sdk.instrumentation;

import android.webkit.WebView;

/**
 * WebView 加载的统一入口
 */
public final class WebviewInstrumentation {

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
