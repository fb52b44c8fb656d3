/*
 * Receives the HTTP result of one sendRequest call and sends it on to the caller's ResultCallback.
 * A failed transport reports through sendFailureResult, and a non-2xx status goes through
 * ApiClient.notifyError. A 2xx body has its key derived from the UUId field and is passed to
 * ApiClient.handleResponse.
 */
package com.raldefen.request;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.SessionTracker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements Callback {
    final ApiClient client;
    final String methodName;
    final ResultCallback listener;
    final int requestCode;
    final String errorTag;
    final int resultMode;
    /**
     * Carries the class name that handleResponse should parse into; it is passed as clazzName.
     */
    final String objId;
    /**
     * Tells handleResponse whether to read Data as a list.
     */
    final boolean parseAsList;

    ResponseCallback(ApiClient apiClient, String methodName, ResultCallback resultCallback, int requestCode, String errorTag, int resultMode, String objId, boolean isList) {
        this.client = apiClient;
        this.methodName = methodName;
        this.listener = resultCallback;
        this.requestCode = requestCode;
        this.errorTag = errorTag;
        this.resultMode = resultMode;
        this.objId = objId;
        this.parseAsList = isList;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // An IOException whose text contains Canceled produces no callback, so a call cancelled
        // through the Call given to onCall stays silent.
        if (!e.toString().contains("Canceled"))
            listener.sendFailureResult(requestCode, new ResultErrorInfo(SessionTracker.getErrorMessage(e), errorTag));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Holding the ApiClient class lock means only one response is handled at a time across all
        // requests.
        synchronized (ApiClient.class) {
            if (!response.isSuccessful()) {
                // The HTTP reason phrase goes to notifyError, which replaces an empty or HTML-like
                // value with the fixed failure text.
                client.notifyError(response.message(), requestCode, listener, errorTag);
                response.close();
            } else {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    // A body without a top-level UUId throws JSONException here and is reported as
                    // code 501.
                    String uuid = jsonObject.getString("UUId");
                    String deskey = JNIUtil.get3Deskey(MyApplication.getInstance(), uuid);
                    // handleResponse catches its own exceptions, so codes 501 and 502 cover only
                    // reading the body, the UUId and key derivation.
                    client.handleResponse(result, requestCode, resultMode, listener, objId, errorTag, deskey, parseAsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.sendErrorResult(requestCode, new ResultErrorInfo("数据解析异常：" + 501, errorTag));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.sendErrorResult(requestCode, new ResultErrorInfo("数据解析异常：" + 502, errorTag));
                }
            }
        }
    }


}
