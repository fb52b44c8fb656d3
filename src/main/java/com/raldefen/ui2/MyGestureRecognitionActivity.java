/*
 * Checks the current user's drawn gesture and, on a match, moves on to a screen chosen by the
 * intent's "where_from" extra. onCreate copies any value stored under the old "PASSWORD" key into
 * the "GESTURE" key and shows a prompt or a lock message from GestureUtil's error state.
 * onComplete compares the encoded pattern with the stored gesture, then resets or raises the
 * per-user error count and clears the user info once the limit is hit. The account-login button
 * logs the user out: it posts the push registration id in a background task, removes cookies,
 * clears the gesture and opens the login screen. A receiver registered in onCreate and removed in
 * onDestroy lets other screens close this one.
 */
package com.raldefen.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.config.ApiConfig;
import com.raldefen.request.ApiClient;
import com.raldefen.request.UserApi;
import com.raldefen.util.CacheNameUtil;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.CircleImageView;
import com.raldefen.view.lockpattern.LocusPassWordView;
import com.loopj.android.http.ConnectionManager;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 手势识别：校验手势密码，错误次数超过5次则清除登录信息。
 */
public class MyGestureRecognitionActivity extends BaseActivity implements View.OnClickListener, LocusPassWordView.OnCompleteListener
{
	
	/**
	 * Kept so the "push" branch of onComplete can forward the launching intent's extras unchanged
	 * to MainActivity.
	 */
	private Bundle intentExtras;
	private TextView tipsView;
	private CircleImageView avatarView;
	private LocusPassWordView gestureView;
	private Button loginButton;
	/**
	 * Set in onCreate to the "where_from" extra, or "" when the intent has no extras;
	 * onBackPressed, onComplete and the login-button visibility all branch on it.
	 */
	private String fromWhere;
	private CloseReceiver closeReceiver;
	private UserApi requestHelper;
	
	private void findViews()
	{
		tipsView = ((TextView) findViewById(R.id.tvMyGestureTips));
		avatarView = ((CircleImageView) findViewById(R.id.civMyGestureAvatar));
		avatarView.setLayerType(View.LAYER_TYPE_NONE, null);
		gestureView = ((LocusPassWordView) findViewById(R.id.lpvMyGesture));
		loginButton = ((Button) findViewById(R.id.btnMyGestureLogin));
	}

	@Override
	protected void onLeftClick()
	{
	}

	@Override
	protected void onReloadData()
	{
	}

	@Override
	public void refreshData()
	{
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1810 from a screen started here is acted on: it passes 1802 back to
		// this screen's caller and opens MainActivity.
		if (resultCode == 1810)
		{
			setResult(1802);
			startActivity(new Intent(this, MainActivity.class));
		}
	}

	@Override
	public void onBackPressed()
	{

		// The caller gets 1811. Except when the screen was opened from either gesture-setting
		// source, a "FinishAllActivity" broadcast also asks every screen listening for that action
		// to finish.
		setResult(1811);
		finish();

		if (!fromWhere.equals("gesture_setting") && !fromWhere.equals("gesture_setting_isopen"))
		{
			sendBroadcast(new Intent().setAction("FinishAllActivity"));
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnMyGestureLogin:
			// The user id is read and handed to the task here, before clearGesture and
			// setUserInfo(null) below. It becomes the request's "UserId", and nothing is posted
			// when no user is signed in.
			if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()))
			{
				new UploadRegistrationTask().execute(JPushInterface.getRegistrationID(this), MyApplication.getCurrentUserId());
			}

			// On older platform versions the CookieSyncManager instance has to exist before
			// CookieManager is used, so it is created first.
			CookieSyncManager.createInstance(this);
			CookieManager.getInstance().removeAllCookie();

			finish();
			GestureUtil.clearGesture(MyApplication.getCurrentUserId());
			MyApplication.setUserInfo(null);
			startActivityForResult(new Intent(MyGestureRecognitionActivity.this, IndexLoginActivity.class).putExtra("where_from", "gesture_recognition_reset"),
					0);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_gesture);
		hideTitleBar();
		findViews();
		requestHelper = new UserApi(this, mainHandler);
		new ImageDisplayer(R.drawable.avatar).displayImage(PreferenceHelper.getInstance().getString("headImage"), avatarView);

		// 如果手势密码存在，旧手势密码转为新手势密码
		if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString(CacheNameUtil.getInstance().encode(MyApplication.getCurrentUserId(), "") + "PASSWORD")))
		{
			// The old value is encoded once more and stored under the encoded user id plus
			// "GESTURE". The old key is left in place, so the copy is repeated on every creation
			// while that key stays non-empty.
			PreferenceHelper.getInstance().putString(
					CacheNameUtil.getInstance().encode(MyApplication.getCurrentUserId(), "") + "GESTURE",
					CacheNameUtil.getInstance().encode(PreferenceHelper.getInstance().getString(CacheNameUtil.getInstance().encode(MyApplication.getCurrentUserId(), "") + "PASSWORD"), ""));
		}

		// A locked user is signed out just by opening this screen; the gesture view stays active,
		// and onComplete repeats the same check.
		if (GestureUtil.isLocked(MyApplication.getCurrentUserId()))
		{
			tipsView.setText("手势密码错误次数超过5次，请重新登录");
			MyApplication.setUserInfo(null);
		}
		else
		{
			tipsView.setText("请输入手势密码");
		}
		fromWhere = getIntent().getExtras() != null ? getIntent().getStringExtra("where_from") : "";

		intentExtras = getIntent().getExtras();

		// 这些来源下不显示账号登录按钮
		if (fromWhere.equals("gesture_setting") || fromWhere.equals("gesture_setting_isopen") || fromWhere.equals("rest")
				|| fromWhere.equals("push"))
		{
			loginButton.setVisibility(View.GONE);
		}
		loginButton.setOnClickListener(this);
		gestureView.setOnCompleteListener(this); // 手势输入
		closeReceiver = new CloseReceiver();
		IntentFilter closeFilter = new IntentFilter();
		closeFilter.addAction("MyGestureRecognitionActivity.close");
		// Registered here and unregistered in onDestroy. Another screen can send
		// "MyGestureRecognitionActivity.close" to finish this one.
		registerReceiver(closeReceiver, closeFilter);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (closeReceiver != null)
		{
			unregisterReceiver(closeReceiver);
		}
	}

	@Override
	protected void onResult(int requestCode, int flowState, ResultInfo resultInfo)
	{

	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo)
	{
	}

	@Override
	protected void onRequestState(int requestCode, int flowState)
	{
	}

	/**
	 * Called by LocusPassWordView with the drawn pattern. The pattern is encoded with
	 * CacheNameUtil and compared with GestureUtil's stored value for the current user, so both
	 * sides must use the same encoding.
	 */
	@Override
	public void onComplete(String pattern)
	{
		// 验证次数超过5次，强制退出。否则，进行密码核对
		if (GestureUtil.isLocked(MyApplication.getCurrentUserId()))
		{
			tipsView.setText("手势密码错误次数超过5次，请重新登录");
			gestureView.markError();
			gestureView.clearPassword();
			MyApplication.setUserInfo(null);
		}
		else
		{
			// On a match the error count is reset before navigation. Only the "push" branch and
			// the default branch leave this screen unfinished after opening MainActivity.
			if (CacheNameUtil.getInstance().encode(pattern, "").equals(GestureUtil.getGesturePassword(MyApplication.getCurrentUserId())))
			{
				GestureUtil.resetErrorCount(MyApplication.getCurrentUserId());
				if (fromWhere.equals("gesture_setting"))
				{
					startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", "gesture_recognition"), 0);
					finish();
				}
				else if (fromWhere.equals("rest"))
				{
					finish();
				}
				else if (fromWhere.equals("ad"))
				{
					// Sets ADWebViewActivity's static foreground flag before returning to it.
					ADWebViewActivity.isForeground = true;
					finish();
				}
				else if (fromWhere.equals("push"))
				{
					startActivity(new Intent(this, MainActivity.class).putExtras(intentExtras).putExtra("where_from", "gesture_recognition"));
				}
				else if (fromWhere.equals("gesture_setting_isopen"))
				{
					setResult(1802);
					finish();
				}
				else
				{
					startActivity(new Intent(this, MainActivity.class));
				}
			}
			else
			{
				// The tip shows 4 minus the returned count; for example, a returned count of 1
				// reads "3 more tries". The separate limit check below replaces that text and
				// clears the user info once GestureUtil reports the limit.
				int count = GestureUtil.increaseErrorCount(MyApplication.getCurrentUserId());
				tipsView.setText("密码错误，您还可以输入" + (4 - count) + "次");
				gestureView.markError();
				gestureView.clearPassword();
				if (GestureUtil.isErrorLimitReached(MyApplication.getCurrentUserId()))
				{
					tipsView.setText("手势密码错误次数超过5次，请用账号登录");
					MyApplication.setUserInfo(null);
				}
			}
		}
	}

	/**
	 * Runs a single POST off the main thread. params[0] is the push registration id and params[1]
	 * the user id. The returned string is not used, since the task defines no onPostExecute.
	 */
	@Instrumented
	class UploadRegistrationTask extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			return uploadRegistrationId(params);
		}

		protected String uploadRegistrationId(String... params)
		{
			// Stays null when the status is not 200 or when any step throws.
			String result = null;
			HttpClient httpClient = null;
			try
			{
				httpClient = ConnectionManager.getNewHttpClient();
				HttpPost httpPost = new HttpPost(ApiConfig.getServerUrl());// 创建httppost
				httpPost.addHeader("Content-Type", "application/json");

				// These pairs become the JSON "Data" field through ApiClient.toJson. IsOnline is
				// sent as "false" because this runs on logout.
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				nvps.add(new BasicNameValuePair("RegistrationId", params[0]));
				nvps.add(new BasicNameValuePair("DeviceType", "Android"));
				nvps.add(new BasicNameValuePair("IsOnline", String.valueOf(false)));
				SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

				JSONObject json = new JSONObject();
				json.put("Version", String.valueOf(ApiConfig.getVersionCode()));
				json.put("SystemName", String.valueOf("Android"));
				json.put("Ip", String.valueOf(ApiConfig.ip));
				json.put("Token", PreferenceHelper.getInstance().getString("token"));
				json.put("UserId", params[1]);
				json.put("MethodName", "userlogreg_jupush");
				json.put("Data", ApiClient.toJson(nvps));

				// A new UUID is made for each request, and JNIUtil derives the encryption key from
				// it. The body carries only the encrypted JSON as "Param" and the uuid in plain
				// text as "UUId".
				String uuid = UUID.randomUUID().toString();
				String keyJNI = JNIUtil.get3Deskey(MyGestureRecognitionActivity.this, uuid);
				String param = "{\"Param\":\"" + CryptoUtil.encrypt(json.toString(), keyJNI) + "\",\"UUId\":\"" + uuid + "\"}";

				httpPost.setEntity(new StringEntity(param, "UTF-8"));

				// httpClient is declared as HttpClient, so any non-null client goes through the
				// instrumentation wrapper.
				HttpResponse response = httpClient instanceof HttpClient ? ApacheHttpClientInstrumentation.execute(httpClient, httpPost)
						: httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200)
				{
					JSONObject resultJO = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
					// When the reply has an "A" field, that field is decrypted with the same key;
					// otherwise the parsed reply is used as it is.
					JSONObject jsonObject = resultJO.has("A") ? new JSONObject(CryptoUtil.decrypt(keyJNI, resultJO.getString("A"))) : resultJO;
					result = jsonObject.toString();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Runs after both success and failure, shutting down the connections of the client
				// made for this single request.
				if (httpClient != null)
					httpClient.getConnectionManager().shutdown();
			}

			return result;
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, whether focus is gained or lost. Each time it asks the
		// splash screen to close.
		sendBroadcast(new Intent("SpalshScreenActivity.close"));
	}

	private class CloseReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			String action = intent.getAction();
			if (action.equals("MyGestureRecognitionActivity.close"))
			{
				finish();
			}
		}
	}
}
