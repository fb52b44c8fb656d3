/*
 * Handles message code 12, whose obj is a JSON string. Its ret_code, ret_msg and result_pay fields
 * decide the outcome. A ret_code other than 0000 or 2008 only shows a snackbar with the message
 * and code. An accepted code then needs a result_pay of SUCCESS or PROCESSING, in any letter case,
 * to show success, clear the input and open the success result page. Any other result_pay opens
 * the failure page with ret_msg. Every message, code 12 or not, is also passed to the base
 * Handler.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

import com.raldefen.util.MessageUtils;
import com.raldefen.util.UiUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

class MyTopUpPayResultHandler extends Handler
{
    MyTopUpPayResultHandler(MyTopUpActivity activity)
    {
        this.activity = activity;
    }

    final MyTopUpActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 12:
                JSONObject content = UiUtil.string2JSON((String) msg.obj);
                String ret_code = content.optString("ret_code");
                String ret_msg = content.optString("ret_msg");
                // Both codes are accepted here. For example, ret_code 2008 with result_pay
                // "processing" still takes the success branch.
                if (!"0000".equals(ret_code) && !"2008".equals(ret_code))
                {
                    MessageUtils.showSnackbar(ret_msg + "，交易状态码:" + ret_code);
                    break;
                }

                String payState = content.optString("result_pay");
                if ("SUCCESS".equalsIgnoreCase(payState) || "PROCESSING".equalsIgnoreCase(payState))
                {
                    MessageUtils.showSnackbar("支付成功!");
                    // UMENG 充值金额统计
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The amount is cast to int for the analytics value, so cents are dropped:
                    // 100.99 is reported as 100.
                    MobclickAgent.onEventValue(activity, "RechargeAmount", map, (int) activity.amount);
                    activity.amountInput.setText("");
                    // 跳转到支付结果页面
                    activity.openResultPage(true, activity.successMessage);
                }
                else
                {
                    MessageUtils.showSnackbar(ret_msg + "，交易状态码:" + ret_code);
                    activity.openResultPage(false, ret_msg);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
