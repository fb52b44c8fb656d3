// Replaces the lzyzsd JsBridge CallBackFunction: receives the reply of a bridge call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
