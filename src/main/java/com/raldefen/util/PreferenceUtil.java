/*
 * Static wrappers that pass each read and write to the PreferenceHelper singleton, so callers need
 * no instance of their own. The save, setFlag and isFlagSet methods are further names for
 * putString, putBoolean and getBoolean. loadHomeCache reads the encrypted home data back: it
 * fetches the stored envelope, derives the key from the envelope's UUId, decrypts Param and maps
 * the JSON onto HomeCacheData.
 */
package com.raldefen.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.HomeCacheData;

import org.json.JSONObject;

/**
 * Static form of PreferenceHelper: the same store, reached without getInstance().
 */
public class PreferenceUtil {

    /**
     * Each call goes back to PreferenceHelper.getInstance(), so no reference is kept in this
     * class.
     */
    public static PreferenceHelper getInstance() {
        return PreferenceHelper.getInstance();
    }

    public static void save(String key, String value) {
        putString(key, value);
    }

    public static void putString(String key, String value) {
        getInstance().putString(key, value);
    }

    public static String getString(String key) {
        return getInstance().getString(key);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().putBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return getInstance().getBoolean(key);
    }

    public static void putInt(String key, int value) {
        getInstance().putInt(key, value);
    }

    public static int getInt(String key) {
        return getInstance().getInt(key);
    }

    public static void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean isFlagSet(String key) {
        return getBoolean(key);
    }

    /**
     * The home page data MyApplication.saveHomeCache stored under "OperationAllData": an envelope
     * {"Param": 3DES(json), "UUId": key name}. Null when nothing usable is stored.
     */
    public static HomeCacheData loadHomeCache() {
        // Anything thrown ends in the catch and yields null, so callers only need a null check.
        // This covers a malformed envelope, a missing UUId or Param field, a key or decryption
        // failure, and JSON that does not map.
        try {
            String stored = getString("OperationAllData");
            // A null or empty value means nothing was cached, and null is returned before any
            // parsing.
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            JSONObject envelope = new JSONObject(stored);
            // The key itself is never stored; it is worked out at read time from the app context
            // and the UUId kept in the envelope.
            String key = JNIUtil.get3Deskey(MyApplication.getInstance(), envelope.getString("UUId"));
            return JSON.parseObject(CryptoUtil.decrypt(key, envelope.getString("Param")), HomeCacheData.class);
        } catch (Exception e) {
            return null;
        }
    }
}
