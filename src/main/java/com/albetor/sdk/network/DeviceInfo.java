/*
 * Wraps a Context and answers device and app identity queries by delegating to SystemUtil, plus a
 * static system string and a fixed SDK version.
 */
package com.albetor.sdk.network;

import android.content.Context;
import android.os.Build;

import com.albetor.sdk.util.SystemUtil;

/**
 * 设备信息
 */
public final class DeviceInfo {
    public static final String SDK_VERSION = "1.0";
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public static String getSystemInfo() {
        // Format is "Android <release>;<model>".
        return "Android " + Build.VERSION.RELEASE + ";" + Build.MODEL;
    }

    public final String getHardwareId() {
        return SystemUtil.getHardwareId(context);
    }

    public final String getAppId() {
        return SystemUtil.getAppId(context);
    }

    public final String getDeviceId() {
        return SystemUtil.getDeviceId(context);
    }

    public final String getSdkVersion() {
        return SDK_VERSION;
    }
}
