/*
 * Loads the "url" extra into a WebView with JavaScript enabled, titled by the "title" extra or
 * with the title bar hidden when there is none. The back key walks web history first and otherwise
 * finishes. The title bar's back button and onBackPressed go through closePage, which, for pages
 * opened with "fromad", sends a user with a gesture password to the gesture screen and everyone
 * else to MainActivity. Pause, resume and destroy are passed on to the WebView.
 */
package com.raldefen.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.GestureUtil;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

/**
 * 网页
 */
@SuppressLint("SetJavaScriptEnabled")
@Instrumented
public class PublicWebViewActivity extends BaseActivity {

    WebChromeClient chromeClient = new PublicWebChromeClient(this);

    WebViewClient webClient = new PublicWebViewClient(this);

    private WebView webView;
    private String pageTitle;
    private String pageUrl;

    /**
     * Set from the "fromad" extra. It decides where closePage goes next.
     */
    private boolean fromAd;


    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {

    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {

    }

    @Override
    protected void onLeftClick() {
        closePage();
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    public void refreshData() {
        // The tracked page name includes the title, so each web page is logged separately.
        pageName = getClass().getSimpleName() + "/" + pageTitle;
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wvLoad);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Adds an app tag to the WebView's default user agent string.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "[exampleapp]");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        // Zoom and the wide viewport are turned on only for a non-empty title other than "使用帮助".
        if (!TextUtils.isEmpty(pageTitle)  && !pageTitle.equals("使用帮助")){
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
        }

        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);

        if (!TextUtils.isEmpty(pageUrl)) {
            // For a non-null webView the load goes through WebviewInstrumentation.loadUrl.
            if (!(webView instanceof WebView)){
                webView.loadUrl(pageUrl);
            }else {
                WebviewInstrumentation.loadUrl(webView, pageUrl);
            }
        }

    }

    private void closePage() {
        // A page opened from an ad sends a user who has a gesture password to the gesture screen,
        // and anyone else to MainActivity. Other pages just finish.
        if (fromAd) {
            // 手势密码
            if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()) && GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId())) {
                finish();

                Intent it = new Intent(this, MyGestureRecognitionActivity.class);
                startActivityForResult(it, 0);
            } else {
                finish();
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1802 from the gesture screen leads to MainActivity.
        if (resultCode == 1802) {
            // 跳转到主界面
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.public_webview);

        this.pageTitle = getIntent().getStringExtra("title");
        this.pageUrl = getIntent().getStringExtra("url");
        this.fromAd = getIntent().getBooleanExtra("fromad", false);

        if (!TextUtils.isEmpty(pageTitle)) {
            setTitleText(pageTitle);
        } else {
            hideTitleBar();
        }

        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pauses and then destroys the WebView after the activity is torn down.
        webView.onPause();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

            // Back walks web history first and is consumed here, so the back key never reaches the
            // ad routing in closePage.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
    }
}
