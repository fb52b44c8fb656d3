/*
 * Reads an optional integer FunctionType from the page's JSON data and requests shared settings
 * for it as a string. It falls back to SHARE_TYPE_ONE.
 */
package com.raldefen.ui2;

import static com.raldefen.util.ShareHelper.SHARE_TYPE_ONE;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * Parses the requested function type and passes it on.
 */
class FunctionTypeHandler implements BridgeHandler {

    final ADWebViewActivity activity;

    FunctionTypeHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Null data, invalid JSON, a missing key and a non-integer value all leave this default in
        // place.
        int fType = SHARE_TYPE_ONE;
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null && jsonObject.has("FunctionType")) {
                    fType = jsonObject.getInt("FunctionType");
                }
            } catch (Exception e) {
            }
        }
        // Unlike ShareTypeHandler, this leaves pageIndex unchanged, and the callback function is
        // not invoked.
        activity.dialogHelper.getSharedSetting(169, "加载中...", fType + "");
    }
}
