package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Passes the bridge data to the activity with the flag set.
 */
class SetLoadingTrueHandler implements BridgeHandler {

    final ADWebViewActivity activity;

    SetLoadingTrueHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The raw bridge string is passed through unchanged and may be null.
        activity.registerBridgeHandler(true, data);
    }
}
