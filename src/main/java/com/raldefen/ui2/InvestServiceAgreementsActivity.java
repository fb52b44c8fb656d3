/*
 * Shows an investment service agreement in a WebView. onCreate reads the contract "type" extra,
 * and getContractUrl maps a positive type to one of five agreement pages. The WebView is set up
 * for zoom, wide viewport and JavaScript, a loading dialog is shown, and the page loads through
 * the instrumentation wrapper with an AgreementWebViewClient. A type of zero or less only shows a
 * snackbar and loads nothing. The WebView is paused and resumed along with the activity.
 */
package com.raldefen.ui2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ProjectDetail;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.ProgressDialog;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

/**
 * 各种类型的投资服务协议
 */
@Deprecated
@Instrumented
public class InvestServiceAgreementsActivity extends BaseActivity {

    ProgressDialog loadingDialog;
    protected ProjectDetail projectDetail;
    private WebView webView;
    private String url;
    private int contractType;

    /**
     * Codes are grouped: 1 and 3, 6 and 7, and 9 through 11 each share a page, while 15 and 100
     * have their own. Any other code leaves the url field unchanged and returns its current value.
     */
    private String getContractUrl(int contractType) {
        switch (contractType) {
            case 1:
            case 3:
                // Each case writes the url field as well as supplying the return value.
                url = "https://www.platform.example/member/contract/ContractType1.html";
                break;

            case 6:
            case 7:
                url = "https://www.platform.example/member/contract/ContractType6.html";
                break;

            case 9:
            case 10:
            case 11:
                url = "https://www.platform.example/member/contract/ContractType11.html";
                break;

            case 15:
                url = "https://www.platform.example/member/contract/fqbServiceContract.html";
                break;

            case 100:
                url = "https://www.platform.example/member/contract/WePlanServiceContract.html";
                break;
        }
        return url;
    }


    @Override
    protected void onRequestState(int type, int state) {

    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {

    }

    @Override
    protected void onError(int type, ResultErrorInfo message) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_service_agreements);
        setTitleText("示例平台");
        webView = (WebView) findViewById(R.id.web_service_agreements);
        contractType = getIntent().getIntExtra("type", 0);
        projectDetail = (ProjectDetail) getIntent().getSerializableExtra("mProjectDetail");
        // Only positive types set up and load the WebView; otherwise the WebView stays empty.
        if (contractType > 0) {
            url = getContractUrl(contractType);
            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            //设置可以支持缩放
            settings.setSupportZoom(true);
            //设置出现缩放工具
            settings.setBuiltInZoomControls(true);
            //自适应屏幕
            settings.setUseWideViewPort(true);
            // Together with the wide viewport, this makes the page open zoomed out to fit the
            // screen width.
            settings.setLoadWithOverviewMode(true);
            //设置支持Javascript
            settings.setJavaScriptEnabled(true);
            // Shown before loading starts and kept in the loadingDialog field instead of a local
            // variable.
            loadingDialog = ProgressDialog.showMessage(this, "加载中");
            webView.setWebViewClient(new AgreementWebViewClient(this));
            // The page is loaded through WebviewInstrumentation rather than by calling
            // webView.loadUrl directly.
            WebviewInstrumentation.loadUrl(webView, url);
        } else {
            MessageUtils.showSnackbar("类型错误，获取失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its work while the screen is hidden, and
        // onResume starts it again.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
