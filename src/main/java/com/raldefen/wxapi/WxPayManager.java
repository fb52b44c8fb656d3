/*
 * Holds the activity, app id and secret in static fields, and builds an API object from them.
 * sendPayRequest copies a WeiXinInfo bean's app id, partner id, prepay id, nonce, timestamp,
 * package value and signature into a request object and hands it to that API. Any exception along
 * the way is logged and shown in a snackbar.
 */
package com.raldefen.wxapi;

import android.app.Activity;
import android.util.Log;

import com.c.a.b.g.c;
import com.raldefen.bean.WeiXinInfo;
import com.raldefen.util.MessageUtils;

public class WxPayManager {
	public static Activity activity;
	public static String appId;
	private static String appSecret;
	private com.c.a.b.g.a wxApi;

	public WxPayManager(Activity activity, String appId, String appSecret) {
		// These fields are static, so each new manager overwrites the values that every other
		// reader sees, including WXPayEntryActivity's appId lookup.
		WxPayManager.activity = activity;
		WxPayManager.appId = appId;
		WxPayManager.appSecret = appSecret;
		wxApi = c.a(WxPayManager.activity, WxPayManager.appId, true);
	}

	public void sendPayRequest(final WeiXinInfo weiXinInfo) {
		try {
			com.c.a.b.f.a request = new com.c.a.b.f.a();
			request.c = weiXinInfo.getAppId();
			request.d = weiXinInfo.getPartnerId();
			request.e = weiXinInfo.getPrepayId();
			request.f = weiXinInfo.getNonceStr();
			request.g = weiXinInfo.getTimeStamp();
			request.h = weiXinInfo.getPackageValue();
			request.i = weiXinInfo.getSign();
			request.j = "app data";
			wxApi.a(request);
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
			MessageUtils.showSnackbar("异常：" + e.getMessage());
		}
	}

	public boolean isAvailable() {
		// Returns true only when both API checks return true.
		return wxApi.a() && wxApi.b();
	}

	public interface WxPayCallback {

	}

}
