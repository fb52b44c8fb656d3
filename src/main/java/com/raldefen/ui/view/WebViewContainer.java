/*
 * Hosts a WebView with JavaScript enabled and hands every link click to a ContainerWebViewClient.
 * That client reads this container's context, loadingDialog and projectId directly, so
 * setProjectId has to be called before project-record links can open anything.
 */
package com.raldefen.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.view.ProgressDialog;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@SuppressLint("SetJavaScriptEnabled")
@Instrumented
public class WebViewContainer extends LinearLayout {

	Context context;
	private WebView webView;

	ProgressDialog loadingDialog;
	/**
	 * Field initializers run before the constructor body, so the client is created while context
	 * is still null; it reads owner.context only later, inside its callbacks.
	 */
	WebViewClient client = new ContainerWebViewClient(WebViewContainer.this);

	public WebViewContainer(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	private void initViews() {
		// do the inflate
		View view = LayoutInflater.from(context).inflate(R.layout.public_webview, this, true);

		webView = (WebView) view.findViewById(R.id.wvLoad);
		webView.getSettings().setJavaScriptEnabled(true); // 打开js
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.getSettings().setDefaultTextEncodingName("utf-8");// 解码utf-8
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webView.setWebViewClient(client);// 覆写shouldOverrideUrlLoading

	}

	public void loadUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			// instanceof is true for any non-null webView, so loads go through
			// WebviewInstrumentation; null or empty urls are ignored by the check above.
			if (webView instanceof WebView) {
				WebviewInstrumentation.loadUrl(webView, url);
			} else {
				webView.loadUrl(url);
			}
		}
	}
	String projectId;

	public void setProjectId(String objectId) {
		this.projectId = objectId;
	}

}
