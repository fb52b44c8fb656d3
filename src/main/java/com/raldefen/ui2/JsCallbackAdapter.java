/*
 * Supplies a jsbridge callback whose onCallBack ignores whatever data the page returns.
 */
package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class JsCallbackAdapter implements CallBackFunction {
    final ADWebViewRightButtonClickListener host;

    JsCallbackAdapter(ADWebViewRightButtonClickListener host) {
        this.host = host;
    }

    @Override
    public void onCallBack(String data) {
        // JS 返回的数据不做处理
    }
}
