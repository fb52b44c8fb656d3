/*
 * Reads an optional integer Share_Type from the page's JSON data and stores it as the activity's
 * pageIndex. It then requests shared settings for that type.
 */
package com.raldefen.ui2;

import static com.raldefen.util.ShareHelper.SHARE_TYPE_ONE;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * Parses the requested share type and passes it on.
 */
class ShareTypeHandler implements BridgeHandler {

    final ADWebViewActivity activity;

    ShareTypeHandler(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Stays SHARE_TYPE_ONE when data is null, is not valid JSON, lacks Share_Type or holds a
        // non-integer value.
        int shareType = SHARE_TYPE_ONE;
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null && jsonObject.has("Share_Type")) {
                    shareType = jsonObject.getInt("Share_Type");
                }
            } catch (Exception e) {
            }
        }
        activity.pageIndex = shareType;
        // The type is sent as its decimal string, so 2 becomes "2".
        activity.dialogHelper.getSharedSetting(169, "加载中...", shareType + "");
    }
}
