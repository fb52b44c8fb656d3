package com.raldefen.view.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that plays a page's video full screen: the video view goes into
 * activityVideoView while activityNonVideoView (the normal page) is hidden, and back again when
 * the video leaves full screen. loadingView shows while a video loads. The FullscreenCallback
 * hears each change. The WebViewCallback is taken for the page's side and not called.
 */
public class ExtendedWebChromeClient extends WebChromeClient {

    public interface FullscreenCallback {
        void onFullscreenChange(boolean enterFullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    private FullscreenCallback fullscreenCallback;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public ExtendedWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                   WebViewCallback webViewCallback) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setFullscreenCallback(FullscreenCallback callback) {
        fullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (fullscreenCallback != null) {
            fullscreenCallback.onFullscreenChange(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (fullscreenCallback != null) {
            fullscreenCallback.onFullscreenChange(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        return loadingView;
    }
}
