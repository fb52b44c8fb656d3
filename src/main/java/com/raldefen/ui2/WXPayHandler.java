/*
 * Handles payment results that arrive as message 12 carrying a JSON string. A ret_code of "0000"
 * or "2008" together with a result_pay of SUCCESS or PROCESSING (any case) counts as success: it
 * shows a snackbar, records an analytics value, clears the amount field and finishes the screen
 * when topUpType is positive. Every other outcome shows ret_msg together with the code.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

import com.raldefen.util.MessageUtils;
import com.raldefen.util.UiUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

class WXPayHandler extends Handler {
    final MyTopUpWXActivity activity;

    WXPayHandler(MyTopUpWXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 12:

                JSONObject jsonObject = UiUtil.string2JSON((String) msg.obj);

                // optString gives an empty string for a missing key, so a reply without a code
                // falls to the failure branch.
                String resultCode = jsonObject.optString("ret_code");
                String resultDesc = jsonObject.optString("ret_msg");

                if ("0000".equals(resultCode) || "2008".equals(resultCode)) {
                    String orderStatus = jsonObject.optString("result_pay");
                    if ("SUCCESS".equalsIgnoreCase(orderStatus) || "PROCESSING".equalsIgnoreCase(orderStatus)) {
                        MessageUtils.showSnackbar("支付成功!");

                        HashMap<String, String> umAtt = new HashMap<String, String>();

                        // The cast to int drops any fractional part of the amount before it is
                        // recorded.
                        MobclickAgent.onEventValue(activity, "RechargeAmount", umAtt, (int) activity.amount);

                        activity.amountInput.setText("");
                        if (activity.topUpType > 0) {
                            activity.finish();
                        }
                    } else {
                        MessageUtils.showSnackbar(resultDesc + "，交易状态码:" + resultCode);
                    }
                } else {
                    MessageUtils.showSnackbar(resultDesc + "，交易状态码:" + resultCode);
                }
                break;
        }
        // The base class also receives every message, whether handled here or not.
        super.handleMessage(msg);
    }
}
