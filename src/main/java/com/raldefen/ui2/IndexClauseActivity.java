/*
 * Shows the service agreement in a WebView loaded from a fixed page address. It sends no requests
 * of its own, so the request and result callbacks are empty, and refreshData only sets the page
 * name.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

/**
 * 服务协议Activity
 */
@Instrumented
public class IndexClauseActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onRequestState(int what, int state) {
    }

    @Override
    protected void onResult(int what, int state, ResultInfo result) {

    }

    @Override
    protected void onError(int what, ResultErrorInfo errorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_clause);
        setTitleText("服务协议");
        webView = (WebView) findViewById(R.id.autobid_rule_WV);
        // UTF-8 becomes the default for pages that declare no encoding. Pinch zoom and the
        // built-in zoom controls are on, and the narrow-columns layout fits text to the screen
        // width.
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        WebviewInstrumentation.loadUrl(webView,"https://m.example/pages/agreement.aspx?type=mobileapp");
        // AgreementWebViewClient is attached only after loadUrl has been called.
        webView.setWebViewClient(new AgreementWebViewClient(this));
    }

}
