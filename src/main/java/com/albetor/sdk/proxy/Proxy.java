/*
 * Static entry points for the local proxy. start loads the saved config, or stores a default one,
 * launches a ProxyController and records any startup error text. supportWebview sets a preference
 * flag, and diagnose hands the running controller, possibly null, to DiagnosisHelper.
 */
package com.albetor.sdk.proxy;

import android.content.Context;

import com.albetor.sdk.config.SdkConfig;
import com.albetor.sdk.diagnosis.DiagnosisHelper;

/**
 * 网络代理服务的入口
 */
public final class Proxy {

    /**
     * 诊断完成的回调，参数为诊断记录文件路径（失败时为 null）
     */
    public interface NetDiagnosisListener {
        void onCompleted(String path);
    }

    /**
     * 启动本地代理；已在运行时不做任何事。启动失败记入 start_up_fail。
     */
    public static synchronized void start(Context context) {
        // Together with synchronized, this check stops concurrent calls from starting a second
        // controller while one is current.
        if (ProxyController.getCurrent() != null) {
            return;
        }
        ProxyPrefs prefs = ProxyPrefs.getInstance(context);
        String saved = prefs.getSavedConfig();
        SdkConfig config = saved == null ? null : SdkConfig.parse(saved);
        if (config == null) {
            config = new SdkConfig();
            prefs.putString("config", config.toJson());
        }
        try {
            new ProxyController(context, config).start();
            // An empty string marks a successful start and overwrites any earlier failure text.
            prefs.putString("start_up_fail", "");
        } catch (Exception e) {
            prefs.putString("start_up_fail", String.valueOf(e));
        }
    }

    /**
     * 让 WebView 也经由代理访问（记入设置）
     */
    public static void supportWebview(Context context) {
        ProxyPrefs.getInstance(context).putString("support_webview", "1");
    }

    /**
     * 诊断当前网络，结果经 listener 返回
     */
    public static void diagnose(Context context, NetDiagnosisListener listener) {
        DiagnosisHelper.diagnose(ProxyController.getCurrent(), context, listener);
    }
}
