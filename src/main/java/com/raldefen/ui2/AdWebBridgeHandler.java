/*
 * Takes a JavaScript bridge call and passes its data and reply callback to the ADWebViewActivity's
 * handleJsAction, with false and the action name setTitleComponent.
 */
package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class AdWebBridgeHandler implements BridgeHandler {
    final ADWebViewActivity activity;

    AdWebBridgeHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        activity.handleJsAction(false, "setTitleComponent", data, function);
    }
}
