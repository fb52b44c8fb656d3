/*
 * Static pass-through for HttpClient.execute, giving call sites one place to route requests; it
 * adds no behavior of its own.
 */
package com.albetor.sdk.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

/**
 * HttpClient 请求的统一入口
 */
public final class ApacheHttpClientInstrumentation {

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
