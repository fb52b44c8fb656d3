package com.raldefen.ui2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Introduce;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.autoupdate.UpdateChecker;
import com.raldefen.util.autoupdate.VersionXmlParser;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class MySettingAboutActivity extends BaseActivity implements View.OnClickListener
{
	private HomeRequests progressDialog;

	private ViewHolder viewHelper;

	private TextView copyrightView;

	private TextView descView;

	private ImageView iconView;

	private int iconClickCount;

	private String introduceUrl;

	/**
	 * True means the description is currently collapsed, so the next tap expands it; it starts
	 * true to match the initial two-line state.
	 */
	private boolean descExpanded = true;

	// Installs a TLS socket factory with the platform's default trust as the HTTPS default
	private static void initSslSocketFactory()
	{
		SSLContext localSSLContext;
		try
		{
			localSSLContext = SSLContext.getInstance("TLS");
			localSSLContext.init(null, null, new SecureRandom());
			// Process-wide: it replaces the default factory for every HttpsURLConnection created
			// afterwards, and it runs again on each version check.
			HttpsURLConnection.setDefaultSSLSocketFactory(localSSLContext.getSocketFactory());
		}
		catch (Exception e)
		{
			// On failure it only logs, and the previous default factory stays in place.
			e.printStackTrace();
		}
	}

	private void initViews()
	{
		viewHelper = new ViewHolder(findViewById(R.id.laySMain), this);
		copyrightView = (TextView) findViewById(R.id.tvCopyright);
		iconView = (ImageView) findViewById(R.id.ivAboutIcon);
		descView = (TextView) findViewById(R.id.tvDesc);
		viewHelper.findClickable(R.id.tvIntroduced);
		viewHelper.findClickable(R.id.layVersion);
		viewHelper.setText(R.id.tvVersion, "当前版本：" + DeviceUtil.getAppVersionName());
		// The description gets this listener directly; onClick toggles it.
		descView.setOnClickListener(this);
	}

	@Override
	protected void onRequestState(int requestCode, int state)
	{

	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result)
	{
		// 107 is the code passed to getIntroduce in onCreate; results under any other code are
		// ignored.
		if (requestCode == 107)
		{
			Introduce localIntrduction = (Introduce) result.getResultObj();
			introduceUrl = localIntrduction.getIntroduceUrl();
			// Concatenating with "" yields a String, so a null field shows the text "null".
			copyrightView.setText(localIntrduction.getVersionRight() + "");
			descView.setText(localIntrduction.getIntroduceText() + "");
			ImageLoader.getInstance().displayImage(localIntrduction.getIconUrl3x(), iconView);
		}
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

	@Instrumented
	class VersionCheckTask extends AsyncTask<String, Void, HashMap<String, String>>
	{

		/**
		 * Runs on the UI thread. A null map means the download or parse failed, and the badge is
		 * then left as it was.
		 */
		protected void onPostExecute(HashMap<String, String> result)
		{
			super.onPostExecute(result);
			if (result != null)
				try
				{
					int i = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
					// A missing or empty "version" falls back to the installed code, so no badge
					// appears; for example, remote "12" against installed 11 shows the badge, and
					// "11" hides it.
					int j = TextUtils.isEmpty(result.get("version")) ? i :
							Integer.valueOf(result.get("version")).intValue();
					if (j > i)
						viewHelper.setVisibility(R.id.tvNewVersion, View.VISIBLE);
					else
						viewHelper.setVisibility(R.id.tvNewVersion, View.INVISIBLE);
				}
				catch (PackageManager.NameNotFoundException localNameNotFoundException)
				{
					localNameNotFoundException.printStackTrace();
				}
		}

		/**
		 * Installs the TLS factory, GETs UpdateChecker.versionUrl() with a 5000 ms read timeout
		 * and parses the XML into a map. Any exception is logged and null is returned.
		 */
		protected HashMap<String, String> doInBackground(String[] params)
		{
			HashMap localHashMap = null;
			HttpURLConnection localHttpURLConnection = null;
			InputStream localInputStream = null;
			try
			{
				initSslSocketFactory();
				VersionXmlParser localVersionXmlParser = new VersionXmlParser();
				URL newUrl = new URL(UpdateChecker.versionUrl());
				URLConnection urlConnection;
				if (!(newUrl instanceof URL))
				{
					urlConnection = newUrl.openConnection();
				} else
				{
					urlConnection = HttpInstrumentation.openConnection(newUrl);
				}
				localHttpURLConnection = (HttpURLConnection) urlConnection;
				localHttpURLConnection.setReadTimeout(5000);
				localHttpURLConnection.setRequestMethod("GET");
				localInputStream = localHttpURLConnection.getInputStream();
				localHashMap = localVersionXmlParser.parse(localInputStream);
			}
			catch (Exception c)
			{
				c.printStackTrace();
			}
			finally
			{
				// The stream is closed and the connection disconnected in finally, so both are
				// released on success and on failure.
				if (localInputStream != null)
				{
					try
					{
						localInputStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				if (localHttpURLConnection != null)
					localHttpURLConnection.disconnect();
			}
			return localHashMap;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tvDesc:
				descView.setCompoundDrawablePadding((int) this.getResources()
						.getDimension(R.dimen.dp_10));
				if (descExpanded)
				{
					descExpanded = false;
					// Clearing the ellipsis and single-line mode lets every line show; the up
					// arrow marks that the next tap collapses it.
					descView.setEllipsize(null);
					descView.setSingleLine(false);
					descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.verify2_arrow_up);
				}
				else
				{
					descExpanded = true;
					// Collapsing restores the end ellipsis at two lines, with the down arrow.
					descView.setEllipsize(TextUtils.TruncateAt.END);
					descView.setLines(2);
					descView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.verify2_arrow_down);
				}
				break;
			case R.id.ivAboutIcon:
			{
				// The counter starts at 0 and reaches 5 after five taps. The sixth tap opens
				// MySettingConfigActivity and resets the count to 0.
				if (iconClickCount < 5)
					iconClickCount++;
				else
				{
					this.startActivity(new Intent(this, MySettingConfigActivity.class));
					iconClickCount = 0;
				}
				break;
			}
			case R.id.tvIntroduced:
				// Before onResult has stored a URL, this tap does nothing.
				if (!TextUtils.isEmpty(introduceUrl))
				{
					Intent intent = new Intent(getApplicationContext(), PublicWebViewActivity.class);
					intent.putExtra("url", introduceUrl);
					intent.putExtra("title", "平台介绍");
					startActivity(intent);
				}
				break;
			case R.id.layVersion:
				// The new instance is discarded; checkUpdate is called statically.
				new UpdateChecker();
				UpdateChecker.checkUpdate(this, true, true);
				break;
		}

	}

	private MySettingAboutActivity activityInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting_about);
		this.setTitleText("关于我们");

		// 储存activiy
		activityInstance = this;
		// Views must exist before the request starts, because onResult writes into them.
		this.initViews();
		this.progressDialog = new HomeRequests(this, mainHandler);
		this.progressDialog.getIntroduce(107, "加载中...");
		// Runs alongside the introduction request; the two finish in either order.
		new VersionCheckTask().execute(new String[0]);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		activityInstance = null;
		System.gc();
	}

}
