/*
 * Shows the settings menu. initViews registers each entry, hides logout and push settings when no
 * user id is set, and shows the current cache size. onClick routes each id to a confirm dialog, a
 * web page, another screen or a phone call, and push settings first passes through ensureLoggedIn.
 * PushRegistrationTask builds a JSON request, encrypts it with a key derived per request, POSTs it
 * to the API URL and returns the response JSON, decrypting it first when the reply is wrapped.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.config.ApiConfig;
import com.raldefen.request.ApiClient;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.CacheUtils;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.UiUtil;
import com.loopj.android.http.ConnectionManager;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MySettingActivity extends BaseActivity implements View.OnClickListener
{
	/** 清除缓存 */
	private TextView cacheSizeView;

	/** 退出登录 */
	Button logoutButton;

	private UserApi requestHelper;

	private void initViews()
	{
		ViewHolder viewHelper = new ViewHolder(findViewById(R.id.layLMain), this);

		viewHelper.findClickable(R.id.tvPushSetting);
		viewHelper.findClickable(R.id.tvHelp);
		viewHelper.findClickable(R.id.tvFeedback);
		viewHelper.findClickable(R.id.layCache);
		viewHelper.findClickable(R.id.tvAbout);
		viewHelper.findClickable(R.id.layRPhone);
		logoutButton = (Button) viewHelper.findClickable(R.id.btnLogout);
		// An empty current user id is treated as signed out.
		if (TextUtils.isEmpty(MyApplication.getCurrentUserId()))
		{
			logoutButton.setVisibility(View.GONE);
			viewHelper.setVisibility(R.id.tvPushSetting, View.GONE);
			viewHelper.setVisibility(R.id.linePushSetting, View.GONE);
		}

		else
			logoutButton.setVisibility(View.VISIBLE);

		cacheSizeView = (TextView) viewHelper.findView(R.id.tvCache);
		refreshCacheSize();
	}

	private void showLogoutDialog()
	{
		DialogUtil.showConfirmDialog(this, "确定退出账号？", "", "确定", "取消", new MySettingLogoutCallback(this));
	}

	private void showCacheCleanDialog()
	{
		DialogUtil.showConfirmDialog(this, "缓存清理", "确定删除缓存文件？", "确认",
				"取消", new MySettingCacheCleanCallback(this));
	}

	/**
	 * Package-private rather than private, so code outside this class in the package can refresh
	 * the label.
	 */
	final void refreshCacheSize()
	{
		cacheSizeView.setText(CacheUtils.getCacheSize(getApplicationContext()));
	}

	/**
	 * Both a non-empty user id and non-null user info are required. Otherwise it opens
	 * IndexLoginActivity with where_from "main" and returns false, so the caller skips its own
	 * navigation.
	 */
	private boolean ensureLoggedIn() {
		final boolean isMobile = !TextUtils.isEmpty(MyApplication.getCurrentUserId())
				&& MyApplication.getUserInfo() != null;
		if (!isMobile) {
			final Intent localIntent = new Intent(this, IndexLoginActivity.class);
			localIntent.putExtra("where_from", "main");
			startActivity(localIntent);
			return isMobile;
		}
		return isMobile;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnLogout:
				// The tracking event is logged before the dialog, so it records the tap even if
				// the user cancels.
				TrackingLogger.logTypedEvent(pageName, "ExitAccount");
				this.showLogoutDialog();
				break;
			case R.id.tvPushSetting:
				if (ensureLoggedIn()) {
					Intent localIntent = new Intent(getApplicationContext(), MySettingPushActivity.class);
					startActivity(localIntent);
				}
				break;
			case R.id.tvHelp:
				Intent localIntent = new Intent(getApplicationContext(), PublicWebViewActivity.class);
				// The help page is a bundled asset, so it loads without the network.
				localIntent.putExtra("url", "file:///android_asset/help_noun.html");
				localIntent.putExtra("title", "使用帮助");
				this.startActivity(localIntent);
				break;
			case R.id.tvFeedback:
				this.startActivity(new Intent(getApplicationContext(), MySettingFeedbackActivity.class));
				break;
			case R.id.layCache:
				this.showCacheCleanDialog();
				break;
			case R.id.tvAbout:
				this.startActivity(new Intent(getApplicationContext(), MySettingAboutActivity.class));
				break;
			case R.id.layRPhone:
				TrackingLogger.logTypedEvent(pageName, "ServiceTelephone");
				UiUtil.callPhone(this);
				break;
		}

	}

	@Override
	protected void onRequestState(int requestCode, int state)
	{

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result)
	{
	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo error)
	{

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
		pageName = getClass().getSimpleName();
	}

	private MySettingActivity activityInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting);
		this.setTitleText("设置");
		activityInstance = this;
		// Registering here lets ActivityStack.finishAllListed, called from
		// MySettingFeedbackSuccessActivity, take part in closing the stack.
		ActivityStack.addActivity(this);
		initViews();
		this.requestHelper = new UserApi(this, mainHandler);
	}

	@Override
	protected void onDestroy()
	{
		// Clears the self-reference before super.onDestroy, unlike the sibling screens, which
		// clear it afterwards.
		activityInstance = null;
		System.gc();
		super.onDestroy();
	}

	@Instrumented
	class PushRegistrationTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Expects params[0] as the registration id and params[1] as the user id. With fewer params
		 * the index error is caught below and null is returned.
		 */
		protected String doInBackground(String[] params)
		{
			String pushResult = null;
			HttpClient localHttpClient = null;
			try
			{
				localHttpClient = ConnectionManager.getNewHttpClient();
				HttpPost localHttpPost = new HttpPost(ApiConfig.getApiUrl());
				localHttpPost.addHeader("Content-Type", "application/json");
				List list = new ArrayList();
				list.add(new BasicNameValuePair("RegistrationId", params[0]));
				list.add(new BasicNameValuePair("DeviceType", "Android"));
				list.add(new BasicNameValuePair("IsOnline", String.valueOf(false)));
				// Sets the hostname verifier on the shared default Apache SSLSocketFactory, which
				// affects every other user of that factory.
				SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
				JSONObject localJSONObject = new JSONObject();
				localJSONObject.put("Version", String.valueOf(ApiConfig.getVersion()));
				localJSONObject.put("SystemName", String.valueOf("Android"));
				localJSONObject.put("Ip", String.valueOf(ApiConfig.ipAddress));
				localJSONObject.put("Token", PreferenceHelper.getInstance().getString("token"));
				localJSONObject.put("UserId", params[1]);
				localJSONObject.put("MethodName", "userlogreg_jupush");
				// "Data" carries the name/value list serialized by ApiClient.toJson as a nested
				// value.
				localJSONObject.put("Data", ApiClient.toJson(list));
				// A fresh UUID per request gives a fresh key from JNIUtil. The UUID travels
				// unencrypted beside Param, and the same key decrypts the reply.
				String uuid = UUID.randomUUID().toString();
				String localString3 = JNIUtil.get3Deskey(MySettingActivity.this, uuid);
				String entityStr = "{\"Param\":\"" + CryptoUtil.encrypt(localJSONObject.toString(), localString3) + "\",\"UUId\":\"" + uuid + "\"}";
				localHttpPost.setEntity(new StringEntity(entityStr, "UTF-8"));
				HttpResponse localHttpResponse;
				if (!(localHttpClient instanceof HttpClient)){
					localHttpResponse = localHttpClient.execute(localHttpPost);
				}else{
					localHttpResponse = ApacheHttpClientInstrumentation.execute(localHttpClient, localHttpPost);
				}

				// Any status other than 200 yields null without reading the body.
				if (localHttpResponse.getStatusLine().getStatusCode() == 200)
				{
					JSONObject responseJson = new JSONObject(EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8"));
					// an encrypted payload comes back under "A"
					pushResult = (responseJson.has("A")
							? new JSONObject(CryptoUtil.decrypt(localString3, responseJson.getString("A")))
							: responseJson).toString();
				}
				else
					pushResult = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				pushResult = null;
			}
			finally
			{
				// Shutting down the connection manager in finally releases its connections even
				// when the request failed.
				if (localHttpClient != null)
					localHttpClient.getConnectionManager().shutdown();
			}
			return pushResult;
		}
	}
}
