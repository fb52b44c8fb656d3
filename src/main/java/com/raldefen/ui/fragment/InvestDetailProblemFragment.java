/*
 * Shows one web page for an investment detail's question tab and loads the URL given by setUrl
 * while urlLoaded is false. loadPage is reached from setUrl, from setUserVisibleHint when the tab
 * becomes visible, and from the reload view. Page callbacks go to
 * InvestDetailProblemWebViewClient.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.view.ReloadTipsView;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

/**
 * 问题
 */
@SuppressLint("NewApi")
@Instrumented
public class InvestDetailProblemFragment extends BaseFragment implements ReloadTipsView.OnReloadDataListener {
    WebView webView;
    ReloadTipsView reloadView;
    protected LinearLayout contentLayout;
    private String url;
    /**
     * Set before the load starts, so repeated setUrl or visibility calls don't reload the page;
     * loadPage stays a no-op until something clears it.
     */
    boolean urlLoaded = false;

    /**
     * Does nothing for a null or empty URL, or once urlLoaded is set. Otherwise the web view
     * replaces the reload view and the URL loads through WebviewInstrumentation. The views must
     * already exist, so a non-empty URL set before onCreateView reaches a null webView.
     */
    private void loadPage() {
        if (!TextUtils.isEmpty(url) && !urlLoaded) {
            urlLoaded = true;
            webView.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);
            WebviewInstrumentation.loadUrl(webView, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invest_detail_problem, container, false);
        webView = (WebView) rootView.findViewById(R.id.wvProblem);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.layLContent);
        reloadView = (ReloadTipsView) rootView.findViewById(R.id.rtvReloadView);
        reloadView.setOnReloadDataListener(this);
        webView.setWebViewClient(new InvestDetailProblemWebViewClient(this));
        return rootView;
    }

    @Override
    protected void onRequestState(int taskId, int priority) {
    }

    @Override
    protected void onResult(int taskId, int priority, ResultInfo result) {

    }

    @Override
    protected void onError(int taskId, ResultErrorInfo error) {

    }

    public void setUrl(String url) {
        this.url = url;
        loadPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the tab becomes visible while the fragment is already shown; the load
        // still needs a URL and urlLoaded being false.
        if (isVisibleToUser && isVisible()) {
            loadPage();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * Switches to the reload view in its loading state, then calls loadPage, which only loads if
     * urlLoaded was cleared since the last load.
     */
    @Override
    public void onReload() {
        this.webView.setVisibility(View.GONE);
        this.reloadView.setVisibility(View.VISIBLE);
        this.reloadView.showLoading();
        loadPage();
    }
}
