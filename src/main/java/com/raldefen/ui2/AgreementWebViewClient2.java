/*
 * A WebViewClient for the service-agreement activity. It keeps every link the page follows inside
 * the same WebView, sending each load through the instrumentation helper. It dismisses the
 * activity's loading dialog when a page finishes, and stops loading on any SSL certificate error.
 * The client reads the activity's dialog field only after a page load ends.
 */
package com.raldefen.ui2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class AgreementWebViewClient2 extends WebViewClient {

    final InvestServiceAgreementsActivity activity;

    AgreementWebViewClient2(InvestServiceAgreementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!(view instanceof WebView)) {
            view.loadUrl(url);
        } else {
            WebviewInstrumentation.loadUrl(view, url);
        }
        // Returning true tells WebView the app already started the load itself, so WebView does
        // not handle the URL on its own.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog may never have been created, so dismissing is skipped when the field is null.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }
}
