/*
 * Two JS-bridge callbacks that receive a handler's reply string and discard it. Each stores the
 * object it was built with, an activity or a URL listener, but neither callback reads that
 * reference.
 */
package com.raldefen.ui2;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * JS回调，不做处理
 */
class ADWebViewCallback implements CallBackFunction {

    //关联的Activity
    final ADWebViewActivity activity;

    ADWebViewCallback(ADWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty body, so whatever data the JS side returns is dropped.
     */
    @Override
    public void onCallBack(String data) {

    }
}

/**
 * Callback that ignores the result of the "WebonResume" handler call.
 */
class ADWebViewCallBack implements CallBackFunction {

    final ADWebViewUrlListener parent;

    ADWebViewCallBack(ADWebViewUrlListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallBack(String data) {
    }
}
