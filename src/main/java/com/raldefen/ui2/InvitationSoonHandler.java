/*
 * Ignores the page data, logs the InvitationSoon event under the activity's page name, then
 * requests shared settings for SHARE_TYPE_TWO.
 */
package com.raldefen.ui2;

import static com.raldefen.util.ShareHelper.SHARE_TYPE_TWO;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.raldefen.util.TrackingLogger;

/**
 * Logs the "InvitationSoon" event and requests the invitation share type.
 */
class InvitationSoonHandler implements BridgeHandler {

    final ADWebViewActivity activity;

    InvitationSoonHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        TrackingLogger.logTypedEvent(activity.pageName, "InvitationSoon");
        // pageIndex is set before the request, so the activity holds the same type that is passed
        // as a string.
        activity.pageIndex = SHARE_TYPE_TWO;
        activity.dialogHelper.getSharedSetting(169, "加载中...",
                SHARE_TYPE_TWO + "");
    }
}
