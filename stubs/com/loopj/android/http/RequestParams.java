/*
 * Stand-in for loopj's RequestParams (com.loopj.android.http): the request parameters the app
 * collects before a call. Only put(String, int) is used.
 */
package com.loopj.android.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }
}
