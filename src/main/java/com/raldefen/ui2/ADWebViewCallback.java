package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Callback that ignores the result of the "WebonResume" handler call.
 */
class ADWebViewCallBack implements CallBackFunction {

    final ADWebViewUrlListener parent;

    ADWebViewCallBack(ADWebViewUrlListener parent) {
        this.parent = parent;
    }

    /**
     * The page's reply is discarded.
     */
    @Override
    public void onCallBack(String data) {
    }
}
