package com.raldefen.config;

import android.content.pm.PackageManager;

import com.raldefen.base.MyApplication;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;

/**
 * Server address and the app version sent in every request envelope.
 */
public class ApiConfig {

    /**
     * Sent as "Ip" by ApiClient; nothing in the app assigns it.
     */
    public static String ip = "";

    /**
     * The device's public address, filled by the splash screen's lookup.
     */
    public static String ipAddress = "";

    /**
     * The custom URL stored by the server switch (MySettingConfigActivity, key ""), else the
     * address the native library gives. The switch's presets are stored as digests, not URLs,
     * so they fall back to the native address as well.
     */
    public static String getBaseUrl() {
        String url = PreferenceHelper.getInstance().getString("");
        if (url.contains("http")) {
            return url;
        }
        return JNIUtil.getURL(MyApplication.getInstance(), 0);
    }

    public static String getApiUrl() {
        return getBaseUrl();
    }

    public static String getServerUrl() {
        return getBaseUrl();
    }

    public static String getVersion() {
        return DeviceUtil.getAppVersionName();
    }

    public static String getAppVersion() {
        return getVersion();
    }

    public static int getVersionCode() {
        try {
            MyApplication app = MyApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
