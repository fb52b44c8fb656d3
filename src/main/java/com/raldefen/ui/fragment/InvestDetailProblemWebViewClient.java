/*
 * Reacts to a WebView load error by clearing the fragment's urlLoaded flag, hiding the web view
 * and showing the reload view in its error state. The fragment fields are changed directly, so
 * they must already be set up.
 */
package com.raldefen.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InvestDetailProblemWebViewClient extends WebViewClient   {
    final InvestDetailProblemFragment fragment;
    InvestDetailProblemWebViewClient(InvestDetailProblemFragment fragment)   {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // 加载出错时隐藏webview，显示重新加载视图
        fragment.urlLoaded = false;
        fragment.webView.setVisibility(View.GONE);
        fragment.reloadView.setVisibility(View.VISIBLE);
        fragment.reloadView.showError();
    }
};
