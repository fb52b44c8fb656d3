/*
 * Stand-in for the app's own connection helper that lives in the com.loopj.android.http package
 * (it is not part of the published loopj library). Hands out the served Apache httpclient.
 */
package com.loopj.android.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

public class ConnectionManager {

    /**
     * A new client for one exchange, with the system's proxy settings.
     */
    public static HttpClient getNewHttpClient() {
        return HttpClients.createSystem();
    }
}
