/*
 * Stand-in for the app's own HTTP helper that lives in the com.loopj.android.http package (it is
 * not part of the published loopj library). Posts a body through the served okhttp 3.
 */
package com.loopj.android.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Sends body to url with a POST, asynchronously; the callback gets the reply.
     */
    public static Call post(String url, String body, String contentType, Callback callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse(contentType + "; charset=utf-8"), body)).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }
}
