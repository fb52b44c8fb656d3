/*
 * Activity that turns a payment response into navigation. It builds an API object from
 * WxPayManager's static appId and passes it the launching intent, and each later intent, with
 * itself as the second argument. The response callback checks for a type code of 5 and then
 * branches on the status code. Status 0 logs a recharge event and opens the result screen as a
 * success with an amount message. Status 1 opens that screen as a failure, while -1 and -2 show a
 * snackbar; each of these four cases finishes the activity.
 */
package com.raldefen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.c.a.b.g.b;
import com.c.a.b.g.c;
import com.raldefen.base.MyApplication;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.ui2.MyTopUpResultInfoActivity;
import com.raldefen.util.MessageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class WXPayEntryActivity extends Activity implements b {

	private com.c.a.b.g.a payApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads WxPayManager.appId at creation, so that field must already be set when this
		// activity starts.
		payApi = c.a(this, WxPayManager.appId);
		payApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() pointing at the newest intent.
		setIntent(intent);
		payApi.a(intent, this);
	}

	@Override
	public void a(com.c.a.b.d.a req) {
	}

	@Override
	public void a(com.c.a.b.d.b resp) {
		// 5: 微信支付结果
		if (resp.a() == 5) {
			// Any status other than 0, 1, -1 and -2 does nothing, leaving this activity open.
			switch (resp.a) {
			case 0: {
				MobclickAgent.onEventValue(WXPayEntryActivity.this,
						"RechargeAmountWeiXin", new HashMap<String, String>(),
						MyApplication.getMessageCount());
				// 支付成功
				Intent intent = new Intent(getApplicationContext(),
						MyTopUpResultInfoActivity.class);
				// arg1 carries the top-up type, arg2 the success flag and arg3 the message. The
				// amount comes from MyApplication.getMessageCount(); for example, 50 makes the
				// message read 微信成功充值50元.
				intent.putExtra("arg1", MyTopUpActivity.topUpType);
				intent.putExtra("arg2", true);
				intent.putExtra("arg3", "微信成功充值"
						+ MyApplication.getMessageCount() + "元");
				startActivity(intent);
				finish();
			}
				break;
			case -1:
				// 支付错误
				MessageUtils.showSnackbar("参数错误");
				finish();
				break;
			case -2:
				MessageUtils.showSnackbar("用户中途放弃支付操作");
				// 用户取消
				finish();
				break;
			case 1: {
				Intent intent = new Intent(getApplicationContext(),
						MyTopUpResultInfoActivity.class);
				intent.putExtra("arg1", MyTopUpActivity.topUpType);
				intent.putExtra("arg2", false);
				startActivity(intent);
				finish();
			}
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling is left to the default, so back closes the activity as well as its own
		// finish() calls.
		return super.onKeyDown(keyCode, event);
	}
}
