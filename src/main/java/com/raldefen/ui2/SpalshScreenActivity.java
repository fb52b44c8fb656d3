/*
 * Shows the launch screen, starts background setup, then moves on to the gesture-unlock or main
 * screen. onCreate starts the proxy if a saved flag is "1". It fires three background requests
 * (connection type, public IP, and push registration if not yet recorded) plus a home-data cache
 * load. It also queues handler messages 0, 1 and 2 at 1000, 100 and 3100 ms. The connection-type
 * reply saves that flag for later launches, and a broadcast with action
 * "SpalshScreenActivity.close" finishes the screen. navigateNext picks the next screen from the
 * current user's gesture setting.
 */
package com.raldefen.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.config.ApiConfig;
import com.raldefen.network.HomeCacheTask;
import com.raldefen.request.ApiClient;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.TrackingLogger;
import com.loopj.android.http.ConnectionManager;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;
import com.albetor.sdk.proxy.Proxy;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SpalshScreenActivity extends InstrumentedActivity {
    ImageView logoView;
    // 广告
    RelativeLayout adLayout;
    AnimationDrawable logoAnimation;
    ImageView adContentView, backgroundView;
    private LinearLayout splashLayout;
    TextView skipText;
    private File cacheDir;
    ImageDisplayer displayOptions;

    /**
     * Receives the delayed messages queued in initViews; what each message code does is decided by
     * SplashHandler.
     */
    Handler handler = new SplashHandler(this);

    /**
     * Returns the mask for bit i within a byte, counting from the high bit; subtraction binds
     * tighter than the shift. For example, i=14 gives 14 % 8 = 6 and 7 - 6 = 1, so the result is 1
     * << 1 = 2.
     */
    private static int bitMask(int i) {
        return 1 << 7 - (i % 8);
    }

    private void initViews() {
        logoView = (ImageView) this.findViewById(R.id.ivLogoTranslate);
        adLayout = (RelativeLayout) this.findViewById(R.id.llyAD);
        splashLayout = (LinearLayout) findViewById(R.id.lySpalshscreen);
        skipText = (TextView) this.findViewById(R.id.spalshscreen_skip_TV);
        adContentView = (ImageView) this.findViewById(R.id.ivADContent);
        backgroundView = (ImageView) this.findViewById(R.id.ivBg);
        skipText.setOnClickListener(new SplashSkipClickListener(this));
        splashLayout.setOnClickListener(new SplashAdClickListener(this));
        // Message 1 arrives first (100 ms), then 0 (1000 ms), then 2 (3100 ms).
        handler.sendEmptyMessageDelayed(0, 1000);
        handler.sendEmptyMessageDelayed(1, 100);
        handler.sendEmptyMessageDelayed(2, 3100);
    }

    /**
     * A logged-in user with a gesture set goes to gesture recognition; everyone else goes to the
     * main screen. The splash is finished in both branches, so Back does not return to it.
     */
    final void navigateNext() {
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())
                && GestureUtil.isGestureSet(MyApplication.getCurrentUserId())) {
            finish();
            this.startActivityForResult(new Intent(this,
                    MyGestureRecognitionActivity.class), 0);
        } else {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Self reference, set in onCreate and cleared in onDestroy.
     */
    private SpalshScreenActivity instance;

    String cachedName;
    String cachedValue;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.spalshscreen);
        bitMask(14);
        instance = this;
        displayOptions = new ImageDisplayer(0, ImageScaleType.NONE);
        // Key "1" holds the IsEnableCDN value saved by ConnectionTypeTask on an earlier run. So
        // the proxy starts here only on launches after the server has enabled it; the current
        // run's reply can also start it in onPostExecute.
        if (PreferenceHelper.getInstance().getString("1").equals("1")) {
            Proxy.start(this);
        }
        // Started before IpAddressTask, so its Ip field carries whatever ApiConfig.ipAddress holds
        // at that moment.
        ConnectionTypeTask connectionTypeTask = new ConnectionTypeTask();
        connectionTypeTask.execute();
        // Cache folder on external storage; it is created if missing, and the result of mkdirs is
        // not checked.
        cacheDir = new File(Environment.getExternalStorageDirectory(), "cache");
        if (!cacheDir.exists()) {// 判断文件夹是否存在
            cacheDir.mkdirs();// 创建文件夹
        }
        initViews();
        // 初始化数据
        TrackingLogger.logAppStart();
        new IpAddressTask().execute();
        new HomeCacheTask(this, new SplashLoadListener(this)).execute();
        // The flag is set only after a reply with ReturnCode 1, so registration is retried on
        // every launch until the server confirms it.
        if (!PreferenceHelper.getInstance().getBooleanOrFalse("Registration")) {
            new RegistrationTask().execute(JPushInterface.getRegistrationID(this));
        }

        // Registered for this activity's lifetime and unregistered in onDestroy.
        closeReceiver = new ScreenCloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SpalshScreenActivity.close");
        registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        super.onDestroy();
        instance = null;
        System.gc();
    }

    private ScreenCloseReceiver closeReceiver;

    private class ScreenCloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SpalshScreenActivity.close")) {
                finish();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingLogger.logPageChange(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Sends the push registration ID to the API and yields the server's ReturnCode. The result is
     * -1 when the reply lacks field "A", and null on a non-200 status or any exception.
     */
    @Instrumented
    class RegistrationTask extends AsyncTask<String, Void, Integer> {

        protected Integer registerDevice(String... strings) {
            HttpClient httpClient = null;
            HttpPost httpPostMethod;
            HttpResponse httpResponse;
            Integer result = null;
            ArrayList<NameValuePair> params;
            try {
                httpClient = ConnectionManager.getNewHttpClient();
                httpPostMethod = new HttpPost(ApiConfig.getApiUrl());
                httpPostMethod.addHeader("Content-Type", "application/json");
                params = new ArrayList<>();
                params.add(new BasicNameValuePair("RegistrationId", strings[0]));
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Version", String.valueOf(ApiConfig.getVersion()));
                jsonObject.put("SystemName", String.valueOf("Android"));
                jsonObject.put("Ip", String.valueOf(ApiConfig.ipAddress));
                jsonObject.put("Token",PreferenceHelper.getInstance().getString("token"));
                jsonObject.put("UserId",MyApplication.getCurrentUserId());
                jsonObject.put("MethodName", "home_jupush");
                // The registration ID is sent only inside the JSON-encoded "Data" entry.
                jsonObject.put("Data", ApiClient.toJson(params));

                // A fresh UUID per request gives a new key from the native helper. The UUID is
                // sent in clear beside the encrypted payload, and the same key decrypts the
                // reply's "A" field.
                String uuId = UUID.randomUUID().toString();
                String key = JNIUtil.get3Deskey(SpalshScreenActivity.this, uuId);
                String param = CryptoUtil.encrypt(jsonObject.toString(), key);
                String request = "{\"Param\":\"" + param + "\",\"UUId\":\""
                        + uuId + "\"}";
                StringEntity se = new StringEntity(request, HTTP.UTF_8);
                httpPostMethod.setEntity(se);
                httpResponse = ApacheHttpClientInstrumentation.execute(httpClient, httpPostMethod);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String message = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    // The body is parsed before the emptiness check, so an empty body throws here
                    // and ends in the catch with a null result.
                    JSONObject jsonObject1 = new JSONObject(message);
                    if (TextUtils.isEmpty(message) || !jsonObject1.has("A")) {
                        result = -1;
                    } else {
                        String resultTxt = CryptoUtil.decrypt(key,  jsonObject1.getString("A"));
                        result = new JSONObject(resultTxt).getInt("ReturnCode");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The client is created per request and shut down on every outcome.
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return result;
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Only ReturnCode 1 records the device as registered; null, -1 or any other code
            // leaves it to retry.
            if (result != null && result == 1) {
                PreferenceHelper.getInstance().putBoolean("Registration",true);
            }
        }

        @Override
        protected Integer doInBackground(String... strings) {
            return registerDevice(strings);
        }
    }

    /**
     * Fetches the device's public address as plain text from the ip page under the base URL and
     * publishes it in ApiConfig.ipAddress. A non-200 status, an I/O failure or a body that does
     * not match leaves an empty string there.
     */
    @Instrumented
    class IpAddressTask extends AsyncTask<String, Void, String> {

        String ipAddress;

        protected String fetchIp(String... aurl) {
            HttpGet httpRequest = new HttpGet(java.net.URI.create(ApiConfig.getBaseUrl()).resolve("/view/ip.aspx"));
            HttpClient httpClient = ConnectionManager.getNewHttpClient();
            String result = null;
            try {
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                HttpResponse httpResponse = ApacheHttpClientInstrumentation.execute(httpClient, httpRequest);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    ipAddress = EntityUtils.toString(httpResponse.getEntity()).toString();
                    Pattern pattern = Pattern
                            .compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
                    Matcher matcher = pattern.matcher(ipAddress);
                    if (!matcher.matches()) {
                        ipAddress = "";
                    }
                    ApiConfig.ipAddress = ipAddress;
                    result = ipAddress;
                } else {
                    ApiConfig.ipAddress = "";
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                ApiConfig.ipAddress = "";
            } catch (IOException e) {
                e.printStackTrace();
                ApiConfig.ipAddress = "";
            } finally {
                // Runs in every case, including failures.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected String doInBackground(String... strings) {
            return fetchIp(strings);
        }
    }

    /**
     * Posts a plain (unencrypted) JSON request and returns the reply text re-serialised through
     * JSONObject, or null when the reply is not 200, is empty, or fails to parse.
     */
    @Instrumented
    class ConnectionTypeTask extends AsyncTask<String, Void, String> {

        protected String fetchConnectionType(String... strings) {
            HttpClient httpClient = null;
            HttpPost httpPostMethod;
            HttpResponse httpResponse;
            String result = null;
            ArrayList<NameValuePair> params;
            try {
                httpClient = ConnectionManager.getNewHttpClient();
                httpPostMethod = new HttpPost(java.net.URI.create(ApiConfig.getBaseUrl()).resolve("/MobileAPI/GetConnectionType.aspx"));
                httpPostMethod.addHeader("Content-Type", "application/json");
                params = new ArrayList<>();
                params.add(new BasicNameValuePair("token", "YOUR_API_TOKEN"));
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Version", String.valueOf(ApiConfig.getVersion()));
                jsonObject.put("SystemName", String.valueOf("Android"));
                jsonObject.put("Ip", String.valueOf(ApiConfig.ipAddress));

                jsonObject.put("Token",PreferenceHelper.getInstance().getString("token"));
                jsonObject.put("UserId",MyApplication.getCurrentUserId());
                jsonObject.put("MethodName", "userlogreg_jupush");
                jsonObject.put("Data", ApiClient.toJson(params));
                StringEntity se = new StringEntity(jsonObject.toString(),
                        HTTP.UTF_8);
                httpPostMethod.setEntity(se);
                httpResponse = ApacheHttpClientInstrumentation.execute(httpClient, httpPostMethod);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String resultTxt = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                    if (TextUtils.isEmpty(resultTxt))
                        result = null;
                    else
                        result = new JSONObject(resultTxt).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return result;
        }

        /**
         * When IsEnableCDN is "1", enables the proxy for web views and starts it. The value is
         * then saved under key "1" for onCreate on the next launch. A missing IsEnableCDN makes
         * getString throw, so nothing is saved.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.getString("IsEnableCDN");
                    if (!TextUtils.isEmpty(type)&&type.equals("1")){
                        Proxy.supportWebview(SpalshScreenActivity.this);
                        Proxy.start(SpalshScreenActivity.this);
                    }
                    PreferenceHelper.getInstance().putString("1", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            return fetchConnectionType(strings);
        }

    }
}
