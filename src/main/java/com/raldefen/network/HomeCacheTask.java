/*
 * Background task that fetches home page cache data. It builds a JSON request carrying the cached
 * CVersion, encrypts it, and posts it. The reply is decrypted when wrapped and then parsed. Valid
 * data is saved into MyApplication, and the raw Data string is returned to the callback on the UI
 * thread. Every failure path returns null, and the callback is not invoked for a null or empty
 * result.
 */
package com.raldefen.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.config.ApiConfig;
import com.raldefen.request.ApiClient;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;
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

/**
 * 首页整存数据查询任务
 */
@Instrumented
public class HomeCacheTask extends AsyncTask<String, Integer, String> {

    /**
     * Passed to JNIUtil to derive the encryption key.
     */
    private Context context;

    /**
     * 结果监听回调
     */
    public interface ResultCallback {
        public void onResult(String result);
    }

    private ResultCallback callback;

    // 注入上下文与结果回调
    public HomeCacheTask(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 请求网络
     */
    protected String requestHomeCache(String... params) {
        HttpClient httpclient = null;
        try {
            httpclient = ConnectionManager.getNewHttpClient();
            HttpPost httpPost = new HttpPost(ApiConfig.getServerUrl());
            httpPost.addHeader("Content-Type", "application/json");

            // post参数
            List<BasicNameValuePair> reqParams = new ArrayList<BasicNameValuePair>();
            // When no cache is held in memory, "0" is sent as the version.
            BasicNameValuePair basicNameValuePair = new BasicNameValuePair("CVersion", (MyApplication.getHomeCache() == null) ? "0" : MyApplication.getHomeCache().getCVersion());
            reqParams.add(basicNameValuePair);
            basicNameValuePair = new BasicNameValuePair("DeviceType", "0");
            reqParams.add(basicNameValuePair);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Version", String.valueOf(ApiConfig.getVersion()));
            jsonObject.put("SystemName", String.valueOf("Android"));
            jsonObject.put("Ip", String.valueOf(ApiConfig.ip));
            jsonObject.put("Token", PreferenceHelper.getInstance().getString("token"));
            jsonObject.put("UserId", MyApplication.getCurrentUserId());
            jsonObject.put("MethodName", "home_getcachedata");
            // The business parameters are nested as the Data field of an envelope that also
            // carries the version, token, user id and method name.
            jsonObject.put("Data", ApiClient.toJson(reqParams));

            // 调用加密来获取des钥匙
            final String key = UUID.randomUUID().toString();
            final String desKey = JNIUtil.get3Deskey(context, key);

            // 对参数进行加密
            String encryData = CryptoUtil.encrypt(jsonObject.toString(), desKey);

            StringBuilder post = new StringBuilder();
            post.append("{\"Param\":\"");
            post.append(encryData);
            post.append("\",\"UUId\":\"");
            post.append(key);
            post.append("\"}");

            // 设置StringEntity，将加密过的参数压入
            StringEntity se = new StringEntity(post.toString(), "UTF-8");
            // 调用setEntity的方法，将参数压入
            httpPost.setEntity(se);

            // 设置ssl主机名校验
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(
                    SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            // 经由监测SDK执行请求
            HttpResponse httpResponse = ApacheHttpClientInstrumentation.execute(httpclient, httpPost);

            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                if (!TextUtils.isEmpty(strResult)) {
                    JSONObject resultObject = new JSONObject(strResult);

                    // The reply may be plain JSON or may hold ciphertext under "A". In the second
                    // case it is decrypted with this request's desKey and replaces the parsed
                    // object.
                    if (resultObject.has("A")) {
                        String decryData = CryptoUtil.decrypt(desKey, resultObject.getString("A"));
                        resultObject = new JSONObject(decryData);
                    }

                    if (resultObject.getInt("ReturnCode") == 1) {
                        // A missing Data field yields "", which deliverResult treats as no result.
                        String data = resultObject.has("Data") ? resultObject.getString("Data") : "";
                        HomeCacheData homeCacheData = JSON.parseObject(data, HomeCacheData.class);
                        // 保存首页缓存
                        if (homeCacheData != null) {
                            MyApplication.saveHomeCache(homeCacheData);
                        }
                        return data;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (httpclient != null) {
                // Runs on every path, exceptions included, and shuts down the client created for
                // this request.
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // AsyncTask runs this on a background thread.
        return requestHomeCache(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // AsyncTask runs this on the UI thread with the value returned by doInBackground.
        deliverResult(result);
    }

    // 返回结果
    protected void deliverResult(String result) {
        // Null or empty results and a missing callback are dropped without any notice.
        if (!TextUtils.isEmpty(result) && callback != null) {
            callback.onResult(result);
        }
    }

}
