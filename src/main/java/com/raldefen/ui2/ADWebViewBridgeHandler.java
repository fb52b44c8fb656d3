/*
 * A JavaScript bridge handler that keeps a reference to its ADWebViewActivity but ignores every
 * call: handler neither reads the data nor answers through the callback function.
 */
package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ADWebViewBridgeHandler implements BridgeHandler {
    /**
     * @字段说明 parent
     */
    final ADWebViewActivity parent;

    /**
     * 构造函数
     *
     * @param aDWebViewActivity
     */
    ADWebViewBridgeHandler(ADWebViewActivity aDWebViewActivity) {
        this.parent = aDWebViewActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {

    }
}
