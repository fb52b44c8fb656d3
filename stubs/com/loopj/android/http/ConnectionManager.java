/*
 * Stand-in for the app's own connection helper that lives in the com.loopj.android.http package
 * (it is not part of the published loopj library). Hands out the served Apache httpclient.
 */
package com.loopj.android.http;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class ConnectionManager {

    /**
     * A new client for one exchange, plain HTTP only: the platform's own org.apache.http.conn.ssl
     * classes shadow httpclient's TLS factory, so the client is built without it.
     */
    public static HttpClient getNewHttpClient() {
        return HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
    }
}
