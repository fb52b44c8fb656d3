// Stand-in for the LianLian pay SDK's pay service. Billing stand-in: pay() answers unpaid
// (ret_code other than "0000", result_pay FAILURE); only a test's own server.Server.setPaid(true),
// the server stand-in's payment switch, makes it answer paid (ret_code "0000", result_pay SUCCESS).
package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new IPayService.Stub() {
            public String pay(String payInfo) {
                boolean paid = server.Server.paid();
                try {
                    return new JSONObject().put("ret_code", paid ? "0000" : "9999")
                            .put("ret_msg", paid ? "交易成功" : "未支付")
                            .put("result_pay", paid ? "SUCCESS" : "FAILURE").toString();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            public void registerCallback(IRemoteServiceCallback callback) {
            }

            public void unregisterCallback(IRemoteServiceCallback callback) {
            }
        };
    }
}
