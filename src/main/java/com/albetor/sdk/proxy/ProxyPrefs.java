/*
 * Lazily created singleton over one private SharedPreferences file, offering string get and put
 * plus a shortcut for the saved config JSON. Writes go through apply, so they are saved
 * asynchronously.
 */
package com.albetor.sdk.proxy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 代理的本地设置
 */
public final class ProxyPrefs {
    private static ProxyPrefs instance;
    private final SharedPreferences prefs;

    private ProxyPrefs(Context context) {
        // Holding the application context keeps the singleton from keeping the first caller's
        // Activity.
        prefs = context.getApplicationContext().getSharedPreferences("albetor_proxy", Context.MODE_PRIVATE);
    }

    public static synchronized ProxyPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyPrefs(context);
        }
        return instance;
    }

    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * 最近一次保存的 SDK 配置（JSON），没有时为 null
     */
    public final String getSavedConfig() {
        return prefs.getString("config", null);
    }
}
