/*
 * Shows a web page in a BridgeWebView and links it to native screens. onCreate reads the extras;
 * initWebView then sets up the view, its clients and the bridge handlers, and loads the link.
 * handleJsAction and registerBridgeHandler are the methods the bridge handlers call, and a
 * share-settings reply arrives in onResult as request 169. onActivityResult answers the pending
 * filePathCallbacks for image picking. The back key and the title bar's left button both go
 * through closePage, where fromAd decides whether leaving also opens MainActivity.
 */
package com.raldefen.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ActivityApi;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.NoticeNavigator;
import com.raldefen.util.ShareHelper;
import com.raldefen.view.ProgressDialog;
import com.raldefen.view.webview.WebViewCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 活动网页：标题栏、加载框、JS桥（跳转原生页面、标题按钮、分享）和图片上传。
 * Extras: "arg1" the AppImageModel (title, link), "enterType" (1 contract, 2 forum; neither shows
 * the share icon), "fromad" (opened from the splash advert: back goes on to MainActivity).
 */
@SuppressLint("SetJavaScriptEnabled")
public class ADWebViewActivity extends BaseActivity implements WebViewCallback {

    /**
     * Set by the gesture screen once the user unlocked over this page ("ad"), so MainActivity does
     * not ask for the gesture again.
     */
    public static boolean isForeground = false;

    /**
     * Skip names the page may call; each opens its native screen through NoticeNavigator.
     * "ColseWeb" also closes this page.
     */
    private static final String[] SKIP_NAMES = {"ToAppLogin", "ToAppRegister", "ToAppHomePage", "ColseWeb",
            "ToAppWePlanList", "ToAppScatteredList", "ToAppFind", "ToAppMy", "ToAppBeginnersArea",
            "ToAppPublicNoticeList", "ToAppSystemMessagesList", "ToAppIWantBorrow", "ToAppFeedBack",
            "ToAppTuandaiBBS", "ToAppMyInvestment", "ToAppMyBorrowing", "ToAppTreasureChest", "ToAppTopUp",
            "ToAppSecurityCenter", "ToAppDebtCollectionCalendar", "ToAppAutoBid", "ToAppH5",
            "ToAppPublicNoticeDetails", "ToAppSystemMessagesDetails", "ToAppApplyForAssets", "ToAppCashBonus",
            "ToAppInvestBonus", "ToAppRateIncreaseBonus", "ToAppReflectBonus", "ToAppSignInCard",
            "ToAppExquisiteGift", "ToAppPhoneVerification", "ToAppIDVerification", "ToAppScatteredDetails",
            "ToAppWePlanDetails", "ToAppMyInvestmentDetails", "ToAppMyBorrowingDetails"};

    BridgeWebView webView;
    ProgressDialog progressDialog;
    /**
     * Pending answer for a page's file input. onActivityResult calls it once and clears it; while
     * it is null, a chooser result is ignored.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Path of the camera's target file, used when the chooser returns no data URI.
     */
    String cameraPhotoPath;
    /**
     * Share settings (request 169); the share dialog uses pageIndex as its share type.
     */
    ActivityApi dialogHelper;
    int pageIndex = ShareHelper.SHARE_TYPE_ONE;
    boolean sharePending;

    private AppImageModel pageModel;
    private int enterType;
    private boolean fromAd;

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        // Only request 169 is handled. A null result, or a resultObj that is not a List, shows no
        // dialog.
        switch (requestId) {
            case 169:
                if (result != null && result.getResultObj() instanceof List) {
                    DialogUtil.showInviteDialog(this, (List) result.getResultObj(), pageIndex,
                            new AdWebShareListener(this), pageName);
                }
                break;
        }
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
        // pageName joins the class name and the page title, e.g. a title of Spring Offer gives
        // ADWebViewActivity/Spring Offer. With no model, the name ends in a bare slash.
        pageName = getClass().getSimpleName() + "/" + (pageModel == null ? "" : pageModel.getTitle());
    }

    /**
     * Called by the bridge handlers: "setTitleComponent" sets the title bar's right button from
     * the page's data (its text; empty hides it). Any other name is a skip name opened through
     * NoticeNavigator with the page's data, and close then finishes this page.
     */
    void handleJsAction(boolean close, String name, String data, CallBackFunction function) {
        if ("setTitleComponent".equals(name)) {
            // Empty data hides the button but leaves the share icon as it was. Non-empty data
            // hides the icon, so only the text button shows on the right.
            Button rightButton = getRightButton();
            if (TextUtils.isEmpty(data)) {
                rightButton.setVisibility(View.GONE);
            } else {
                getRightImageView().setVisibility(View.GONE);
                rightButton.setText(data);
                rightButton.setVisibility(View.VISIBLE);
                // A new click listener is set on each call, replacing the one from an earlier
                // call.
                rightButton.setOnClickListener(new ADWebViewRightButtonClickListener(this));
            }
            return;
        }
        // Null data becomes "", so the navigator always gets a string.
        NoticeNavigator.navigateWithArgs(this, name, data == null ? "" : data);
        if (close) {
            finish();
        }
    }

    /**
     * The page shows (true, with its message) or hides (false) the loading dialog.
     */
    void registerBridgeHandler(boolean show, String message) {
        // The old dialog is dismissed first, so at most one is open, and a second show call
        // replaces the first with the new message.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // A hide call, or a show call while the activity is finishing, ends with no dialog open.
        if (show && !isFinishing()) {
            progressDialog = ProgressDialog.showMessage(this, TextUtils.isEmpty(message) ? "加载中..." : message);
        }
    }

    /**
     * A new image file in the cache folder for the camera to write into.
     */
    File getCacheDirectory() throws IOException {
        // createTempFile inserts a random part between prefix and suffix, so two calls in the same
        // millisecond still get different files; an IOException reaches the caller.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", getCacheDir());
    }

    private void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.bwvAdPage);
        // JavaScript must be on for the page to reach the bridge handlers. Wide viewport with
        // overview mode fits a wide page to the screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The bridge's own client must stay the WebViewClient, because it passes the page's bridge
        // messages to the registered handlers. The URL listener is hooked into that client rather
        // than replacing it.
        BridgeWebViewClient webClient = new BridgeWebViewClient(webView);
        webClient.setOnUrlListener(new ADWebViewUrlListener(this));
        webView.setWebViewClient(webClient);
        // The chrome client receives the video container, its loading view, and this activity as
        // its WebViewCallback.
        ADWebChromeClient chromeClient = new ADWebChromeClient(this, webView,
                (ViewGroup) findViewById(R.id.layAdVideo), findViewById(R.id.pbAdVideoLoading), this);
        chromeClient.setFullscreenCallback(new ADWebViewFullscreenListener(this));
        webView.setWebChromeClient(chromeClient);

        webView.registerHandler("setTitleComponent", new AdWebBridgeHandler(this));
        webView.registerHandler("Share", new ShareTypeHandler(this));
        webView.registerHandler("ShareFunction", new FunctionTypeHandler(this));
        webView.registerHandler("InvitationSoon", new InvitationSoonHandler(this));
        webView.registerHandler("SetLoadingTrue", new SetLoadingTrueHandler(this));
        webView.registerHandler("SetLoadingFalse", new SetLoadingFalseHandler(this));
        // Each skip name gets its own handler carrying that name; only ColseWeb is built with
        // close set to true.
        for (String name : SKIP_NAMES) {
            webView.registerHandler(name, new ADWebViewBridgeHandlerWithArgs(this, "ColseWeb".equals(name), name));
        }

        // Contracts (1) and the forum (2) have nothing to share.
        if (enterType == 0) {
            ImageView shareView = getRightImageView();
            shareView.setImageResource(android.R.drawable.ic_menu_share);
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(new ADWebViewLoadingClickListener(this));
        }

        // With no model or an empty link, nothing is loaded and the view stays blank.
        if (pageModel != null && !TextUtils.isEmpty(pageModel.getLink())) {
            webView.loadUrl(pageModel.getLink());
        }
    }

    /**
     * Back: from the splash advert the app goes on to its main screen, otherwise the page closes.
     */
    private void closePage() {
        // finish only marks the activity to close, so the startActivity call after it still runs
        // from this context.
        finish();
        if (fromAd) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the image chooser opened by ADWebChromeClient.
        if (requestCode == 1 && filePathCallbacks != null) {
            // results stays null when the user cancels or nothing was picked. It is still passed
            // on, because the WebView waits for an answer before it offers a file chooser again.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                } else if (cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};
                }
            }
            filePathCallbacks.onReceiveValue(results);
            // Cleared so that a later result with request 1 cannot answer an input that was
            // already answered.
            filePathCallbacks = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_webview);
        pageModel = (AppImageModel) getIntent().getSerializableExtra("arg1");
        enterType = getIntent().getIntExtra("enterType", 0);
        fromAd = getIntent().getBooleanExtra("fromad", false);
        dialogHelper = new ActivityApi(this, mainHandler);

        // The title bar keeps its default text when the model or its title is missing.
        if (pageModel != null && !TextUtils.isEmpty(pageModel.getTitle())) {
            setTitleText(pageModel.getTitle());
        }
        // initWebView must run after the extras are read, because it uses enterType for the share
        // icon and pageModel for the link.
        initWebView();

        // Opened from the splash advert, the gesture lock comes over the page first.
        if (fromAd && !TextUtils.isEmpty(MyApplication.getCurrentUserId())
                && GestureUtil.hasGesturePassword(MyApplication.getCurrentUserId())) {
            // The gesture screen starts on top of the page. It is skipped when nobody is logged in
            // or the user has no gesture password.
            startActivity(new Intent(this, MyGestureRecognitionActivity.class).putExtra("where_from", "ad"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the page's own history first and closes the activity only when that
            // history is empty; the key is consumed either way.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                closePage();
            }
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

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed here too, because the page may have shown it without
        // ever hiding it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        webView.destroy();
        super.onDestroy();
    }
}
