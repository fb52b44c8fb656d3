/*
 * checkUpdate fetches the version file on a worker thread and parses it with VersionXmlParser into
 * a map from element name to text. It then hands the map to the UI thread, where showResult
 * compares the version entry with the installed versionCode. A higher number opens a confirm
 * dialog whose OK button opens the url entry with ACTION_VIEW; otherwise a snackbar says the app
 * is current, but only when reportLatest is set. A network or parse failure leaves the map null,
 * and the check ends with no message.
 */
package com.raldefen.util.autoupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.raldefen.config.ApiConfig;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Compares the versionCode in the version file on the API host (/mobileapp/version.xml) with the
 * installed one and offers the download ("url") when it is newer.
 */
public class UpdateChecker {

    /** The version file on the host the app talks to. */
    public static String versionUrl() throws Exception {
        // Resolving an absolute path against the base keeps only the base's scheme, host and port,
        // so any path in the API base URL is dropped.
        return new URL(new URL(ApiConfig.getBaseUrl()), "/mobileapp/version.xml").toString();
    }

    /**
     * Checks in the background. With reportLatest, an up-to-date app says so; with showLoading a
     * note tells that the check runs.
     */
    public static void checkUpdate(final Activity activity, final boolean reportLatest, boolean showLoading) {
        // The note is shown on the calling thread before the worker thread starts.
        if (showLoading) {
            MessageUtils.showSnackbar("正在检查新版本...");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when any step throws, which showResult treats as nothing to report,
                // even when reportLatest is set.
                HashMap<String, String> info = null;
                HttpURLConnection connection = null;
                InputStream in = null;
                try {
                    connection = (HttpURLConnection) new URL(versionUrl()).openConnection();
                    // Five-second connect and read limits stop an unreachable host from holding
                    // the worker thread without end.
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    in = connection.getInputStream();
                    info = new VersionXmlParser().parse(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // A final copy is needed because the anonymous Runnable can only capture
                // effectively final locals, and info is assigned inside the try.
                final HashMap<String, String> result = info;
                // Dialogs and snackbars have to be shown on the UI thread. The activity may have
                // finished during the fetch, which showResult checks first.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(activity, result, reportLatest);
                    }
                });
            }
        }).start();
    }

    private static void showResult(final Activity activity, final HashMap<String, String> info, boolean reportLatest) {
        // A missing or blank version entry is treated the same as a failed fetch.
        if (activity.isFinishing() || info == null || TextUtils.isEmpty(info.get("version"))) {
            return;
        }
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // The trimmed entry is read as an integer and compared with versionCode: " 12 " against an
        // installed 11 offers the update, while against 12 it does not.
        if (Integer.parseInt(info.get("version").trim()) > installed) {
            String description = info.get("description");
            // A missing description shows an empty message rather than the text null.
            DialogUtil.showConfirmDialog(activity, "发现新版本", TextUtils.isEmpty(description) ? "" : description,
                    "立即更新", "以后再说", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onOk() {
                            // OK does nothing when the url entry is missing or empty.
                            if (!TextUtils.isEmpty(info.get("url"))) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.get("url"))));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (reportLatest) {
            // An equal or lower file version gives feedback only when reportLatest is set;
            // otherwise the check ends quietly.
            MessageUtils.showSnackbar("已是最新版本");
        }
    }
}
