/*
 * Toggles the activity window between fullscreen and normal display as the web content enters or
 * leaves fullscreen. Entering sets the fullscreen and keep-screen-on window flags and dims the
 * system bars. Leaving clears both flags and restores visible system UI, so the two branches
 * mirror each other.
 */
package com.raldefen.ui2;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.raldefen.view.webview.ExtendedWebChromeClient;

/**
 * Fullscreen callback for the advertisement WebView.
 */
class ADWebViewFullscreenListener implements ExtendedWebChromeClient.FullscreenCallback {

    final ADWebViewActivity activity;

    ADWebViewFullscreenListener(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChange(boolean enterFullscreen) {
        if (enterFullscreen) {
            // The attributes are read, changed with a bitwise OR, and written back through
            // setAttributes so the window applies them.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            // System UI visibility flags need API 14, so older devices get only the window flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // ANDing with the complement clears just these two bits and keeps every other window
            // flag as it was.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
