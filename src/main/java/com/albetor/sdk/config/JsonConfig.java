/*
 * Abstract base for settings that are read from and written to org.json objects; subclasses
 * implement both conversions and can use the shared helper to read string values that may be
 * Base64 encoded.
 */
package com.albetor.sdk.config;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以 JSON 读写的配置
 */
public abstract class JsonConfig {

    public abstract boolean readJson(JSONObject obj);

    public abstract JSONObject toJson() throws JSONException;

    /**
     * 读取字符串，base64 为 true 时按 Base64 解码；键不存在或解码失败时为 null
     */
    protected static String optDecodedString(JSONObject obj, String key, boolean base64) {
        if (obj == null || !obj.has(key)) {
            return null;
        }
        String value = obj.optString(key, null);
        if (value == null || !base64) {
            return value;
        }
        try {
            // Decoding uses Base64.DEFAULT and reads the bytes as UTF-8; malformed Base64 throws,
            // and the catch turns that into null like any other failure.
            return new String(Base64.decode(value, Base64.DEFAULT), "utf-8");
        } catch (Exception e) {
            return null;
        }
    }
}
