/*
 * Serves the video page's WebView. It closes the loading dialog when a page finishes and keeps
 * link navigation inside the same WebView through the instrumentation wrapper. It cancels loading
 * on an SSL error.
 */
package com.raldefen.ui2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

/**
 * WebViewClient dismissing the loading dialog and rejecting pages with SSL errors.
 */
@Instrumented
class VideoWebViewClient extends WebViewClient {

    final VideoWebActivity activity;

    VideoWebViewClient(VideoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog field may be null. In that case there is nothing to dismiss.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!(view instanceof WebView)) {
            view.loadUrl(url);
        } else {
            WebviewInstrumentation.loadUrl(view, url);
        }
        // Returning true tells the WebView the URL was already handled, so it does not load it a
        // second time.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops the load instead of proceeding past the certificate error.
        handler.cancel();
    }
}
