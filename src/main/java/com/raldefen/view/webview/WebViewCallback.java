package com.raldefen.view.webview;

/**
 * The web page side an ExtendedWebChromeClient serves; the client calls nothing on it.
 */
public interface WebViewCallback {
}
