package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Calls the activity with the flag cleared and no data.
 */
class SetLoadingFalseHandler implements BridgeHandler {

    final ADWebViewActivity activity;

    SetLoadingFalseHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Incoming data is ignored; false is always paired with null.
        activity.registerBridgeHandler(false, null);
    }
}
