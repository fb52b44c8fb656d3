/*
 * Loads one fixed page into a WebView with JavaScript, zoom and fit-to-width settings, after
 * showing a loading dialog. The dialog sits in a package-visible field, and the VideoWebViewClient
 * set on the view is given this activity. The WebView's pause and resume follow the activity's
 * lifecycle.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.view.ProgressDialog;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
public class VideoWebActivity extends BaseActivity {

    private WebView webView;
    private String url;
    /**
     * Shown in onCreate before loading starts; nothing in this class dismisses it.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onRequestState(int requestType, int requestState) {

    }

    @Override
    protected void onResult(int requestType, int requestState,
                            ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int requestType, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_video_web);
        setTitleText("宝宝眼中的示例平台");
        webView = (WebView) findViewById(R.id.web_video);
        url = "http://m.lending.example/html/app/ad.html";
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Together with overview mode on the next line, the page opens zoomed out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        loadingDialog = ProgressDialog.showMessage(this, "加载中");
        webView.setWebViewClient(new VideoWebViewClient(this));
        // The page is loaded through the instrumentation wrapper instead of calling loadUrl on the
        // view directly.
        WebviewInstrumentation.loadUrl(webView, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses what the WebView can pause, such as animations, while the activity is not in
        // front; onResume below undoes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
