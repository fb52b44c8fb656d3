/*
 * A WebViewClient for the given activity that keeps link navigation inside the same WebView
 * instead of handing it to an external browser.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class AgreementWebViewClient extends WebViewClient {
    /**
     * indexClauseActivity
     */
    final Activity activity;

    /**
     * 构造函数
     *
     * @param indexClauseActivity
     */
    AgreementWebViewClient(Activity indexClauseActivity) {
        this.activity = indexClauseActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        if ( !( view instanceof WebView ) ) {
            view.loadUrl( url );
        } else {
            // The URL goes through the instrumentation helper, which receives both the view and
            // the URL.
            WebviewInstrumentation.loadUrl( view , url );
        }
        // Returning true tells the WebView that the URL was handled here, so it does not load it
        // again itself.
        return true;
    }

}
