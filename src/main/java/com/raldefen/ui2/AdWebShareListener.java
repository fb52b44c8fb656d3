/*
 * Handles ShareSDK platform callbacks for the ad web activity. Only a completed share has an
 * effect: it sets the activity's sharePending flag. Cancel and error are ignored.
 */
package com.raldefen.ui2;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class AdWebShareListener implements PlatformActionListener {
    final ADWebViewActivity activity;

    AdWebShareListener(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Nothing in this listener clears the flag again.
        this.activity.sharePending = true;
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
    }
}
