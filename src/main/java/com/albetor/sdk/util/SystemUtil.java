/*
 * Static helpers that read platform facts: the package name, ANDROID_ID, the connectivity service,
 * storage paths, DNS servers from resolv.conf and single-host lookups, plus the user id stored in
 * ProxyPrefs. The DNS, lookup, storage and device-id helpers return an empty or null result
 * instead of throwing.
 */
package com.albetor.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.albetor.sdk.proxy.ProxyPrefs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统信息
 */
public final class SystemUtil {

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, so callers always get a string.
        return id == null ? "" : id;
    }

    public static String getHardwareId(Context context) {
        // Plain concatenation with no separators.
        return getDeviceId(context) + Build.MANUFACTURER + Build.MODEL;
    }

    /**
     * SDK 记录的用户 id，未设置时为 ""
     */
    public static String getUserId(Context context) {
        return ProxyPrefs.getInstance(context).getString("user_id", "");
    }

    /**
     * 外部存储不可用时为 null
     */
    public static String getExternalStoragePath() {
        // Only the mounted state counts; read-only or removed media give null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 读取 resolv.conf 中的 DNS 服务器，读不到时为空列表
     */
    public static List<String> getDnsServers() {
        List<String> servers = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/etc/resolv.conf"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line "nameserver <ip>" splits into two tokens and the second is added;
                // comments and other keys are ignored.
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 1 && parts[0].equals("nameserver")) {
                    servers.add(parts[1]);
                }
            }
        } catch (Exception e) {
        }
        return servers;
    }

    /**
     * 解析失败时为 null
     */
    public static String lookupHost(String host) {
        try {
            // getByName yields a single address, returned as text; an unknown host gives null.
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
