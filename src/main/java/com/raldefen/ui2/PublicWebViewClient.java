/*
 * Shows a loading dialog while pages load in the public web view and maps certain URLs to app
 * actions instead of loading them. Each page start replaces any open dialog, and page finish
 * dismisses it.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldefen.util.UiUtil;
import com.raldefen.view.ProgressDialog;

/**
 * Custom WebViewClient for PublicWebViewActivity that handles page navigation
 * events, SSL errors, and custom URL actions ("clickJoin", "ToChangeCard", etc.).
 */
class PublicWebViewClient extends WebViewClient {

    final PublicWebViewActivity activity;

    PublicWebViewClient(PublicWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.loadingView != null) {
            activity.loadingView.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // No dialog is created for a finishing activity. Any earlier dialog is dismissed first, so
        // only one stays open.
        if (!activity.isFinishing()) {
            if (activity.loadingView != null) {
                activity.loadingView.dismiss();
            }
            activity.loadingView = ProgressDialog.showMessage(activity, "加载中...");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // An SSL error cancels the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The checks use contains, so the keyword may appear anywhere in the URL. Returning true
        // keeps the web view from loading it, and false lets every other URL load normally.
        if (url.contains("clickJoin")) {
            activity.finish();
            return true;
        }
        if (url.contains("ToChangeCard")) {
            Intent intent = new Intent(activity.getApplicationContext(), MyWithDrawChangeCardInfoActivity.class);
            activity.startActivity(intent);
            return true;
        }
        if (url.contains("ToMakePhoneCall")) {
            UiUtil.callPhone(activity);
            return true;
        }
        return false;
    }
}
