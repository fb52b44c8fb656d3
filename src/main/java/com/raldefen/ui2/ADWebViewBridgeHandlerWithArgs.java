/*
 * Turns a JavaScript bridge call into a call to ADWebViewActivity.handleJsAction, adding a flag
 * and a name fixed at construction, so each instance forwards its calls with its own pair.
 */
package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ADWebViewBridgeHandlerWithArgs implements BridgeHandler {

    /**
     * activity
     */
    final ADWebViewActivity activity;
    /**
     * enabled
     */
    final boolean enabled;
    /**
     * name
     */
    final String name;

    /**
     * 构造函数
     *
     * @param aDWebViewActivity
     * @param close
     * @param methName
     */
    ADWebViewBridgeHandlerWithArgs(ADWebViewActivity aDWebViewActivity,
                                   boolean close, String methName) {
        this.activity = aDWebViewActivity;
        // The constructor parameter is named close; it is stored as enabled and passed first to
        // handleJsAction.
        this.enabled = close;
        this.name = methName;
    }

    @Override
    public void handler(String data, CallBackFunction function) {

        // The raw payload and the callback pass through unchanged, and any reply comes from the
        // activity.
        activity.handleJsAction(enabled, name, data, function);
    }
}
