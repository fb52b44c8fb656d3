/*
 * Accepts bridge calls and ignores their data. It never invokes the callback, so a page calling it
 * gets no reply.
 */
package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Bridge handler that does nothing.
 */
class NoOpBridgeHandler implements BridgeHandler {

    final ADWebViewActivity activity;

    NoOpBridgeHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
