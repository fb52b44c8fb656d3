/*
 * Starts a network diagnosis and decides where its logs live. diagnose first resolves a per-app
 * log directory. When the proxy is null or has no address, it builds a startup-failure report from
 * saved preferences, notifies the listener and uploads the single log at once. Otherwise it takes
 * targets from the controller's config, falling back to a built-in list, and hands off to a
 * DiagnosisSession that runs on its own thread. diagnoseWithTargets does the same hand-off with
 * targets chosen by the caller and without releasing the controller.
 */
package com.albetor.sdk.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import com.albetor.sdk.network.DeviceInfo;
import com.albetor.sdk.config.SdkConfig;
import com.albetor.sdk.config.diagnosis.DiagnosisTargets;
import com.albetor.sdk.diagnosis.DiagnosisThread.DiagnosisSession;
import com.albetor.sdk.text.StringUtil;
import com.albetor.sdk.util.SystemUtil;
import com.albetor.sdk.util.TagUtil;
import com.albetor.sdk.proxy.Proxy;
import com.albetor.sdk.proxy.ProxyController;
import com.albetor.sdk.proxy.ProxyHost;
import com.albetor.sdk.proxy.ProxyPrefs;

import java.io.File;
import java.util.UUID;

/**
 * 诊断工具
 */
public final class DiagnosisHelper {
    /**
     * Same file name that DiagnosisSession uses for its diagnosis log, so the startup-failure path
     * and a normal session write to the same file in the same directory.
     */
    private static String logFileName = "netdiagnosis.log";
    private static final String TAG = TagUtil.makeTag("DiagnosisHelper");

    /**
     * Built fresh on each call, so callers may change the lists. Every site appears twice: as a
     * full http URL for URL detection and as a bare host name for host probes.
     */
    private static DiagnosisTargets defaultTargets() {
        // 默认诊断的网址和主机地址
        DiagnosisTargets diagnosisTargets = new DiagnosisTargets();
        diagnosisTargets.urls.add("http://www.baidu.com");
        diagnosisTargets.urls.add("http://www.sina.com.cn");
        diagnosisTargets.urls.add("http://www.qq.com");
        diagnosisTargets.urls.add("http://www.163.com");
        diagnosisTargets.hosts.add("www.baidu.com");
        diagnosisTargets.hosts.add("www.sina.com.cn");
        diagnosisTargets.hosts.add("www.qq.com");
        diagnosisTargets.hosts.add("www.163.com");
        return diagnosisTargets;
    }

    /**
     * With external storage the path is the external root, the fixed folder name, the app id, the
     * optional user id, then netdiagnosis; for example root R, folder F, app A and user u give
     * R/F/A/u/netdiagnosis. Without external storage the base is the app files path and the app id
     * segment is left out. The result of mkdirs is not checked, so an existing directory is simply
     * reused.
     */
    private static String getDiagnosisDir(Context context) {
        // 获取保存路径
        String sdCardPath = SystemUtil.getExternalStoragePath();
        StringBuilder diagnosisPath = sdCardPath == null ? new StringBuilder(SystemUtil.getFilesPath(context)).append(File.separator).append("com.maa.sdk") :
                new StringBuilder(sdCardPath).append(File.separator).append("com.maa.sdk").append(File.separator).append(SystemUtil.getAppId(context));
        String userId = SystemUtil.getUserId(context);
        if (!TextUtils.isEmpty(userId)) {
            diagnosisPath.append(File.separator).append(userId);
        }
        diagnosisPath.append(File.separator).append("netdiagnosis");
        File file = new File(diagnosisPath.toString());
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * Used when the proxy never got an address. The report carries the saved start_up_fail text
     * (empty if none), a fresh UUID and the device id. The listener receives filePath whatever
     * load returns, whereas finishDiagnosis passes null when load fails.
     */
    private static void reportStartupFailure(Context context, Proxy.NetDiagnosisListener listener, String logDir) {
        DiagnosisReport report = new DiagnosisReport();
        // 先保存启动失败状态
        ProxyPrefs prefs = ProxyPrefs.getInstance(context);
        report.startupFailure = prefs.getString("start_up_fail", "");
        String reportId = UUID.randomUUID().toString();
        report.reportId = reportId;

        String deviceId = SystemUtil.getDeviceId(context);
        report.deviceId = deviceId;
        // 保存诊断记录
        String filePath = DiagnosisSession.joinPath(logDir, logFileName);
        report.load(filePath);
        if (listener != null) {
            listener.onCompleted(filePath);
        }
        // 上传诊断记录
        /*提取收集地址*/
        String collectUrl = "http://collect.example/file";
        String configUrl = ProxyPrefs.getInstance(context).getSavedConfig();
        if (!TextUtils.isEmpty(configUrl)) {
            SdkConfig config = SdkConfig.parse(configUrl);
            if (config != null && !TextUtils.isEmpty(config.getCollectUrl())) {
                collectUrl = config.getCollectUrl();
            }
        }

        String appId = SystemUtil.getAppId(context);
        String id = report.reportId;
        String uuid = StringUtil.encode(SystemUtil.getHardwareId(context));
        String string = DeviceInfo.getSystemInfo();
        ReportUploader uploader = new ReportUploader(id, appId, uuid, string, collectUrl);
        // Only the diagnosis log is uploaded here, while a full session also sends the access and
        // debug logs.
        uploader.upload(filePath);
    }

    public static void diagnose(ProxyHost proxy, Context context, Proxy.NetDiagnosisListener listener) {
        // 诊断结果保存路径
        String logDir = getDiagnosisDir(context);
        if (proxy == null || proxy.getAddress() == null) {
            reportStartupFailure(context, listener, logDir);
        } else {
            // Any ProxyHost that is not a ProxyController fails this cast with ClassCastException.
            final ProxyController proxyController = (ProxyController) proxy;
            // 获取配置获取诊断的网站
            SdkConfig config = proxyController.getConfig();
            DiagnosisTargets targets;
            if (config.hasDiagnosisTargets()) {
                targets = config.getDiagnosisTargets();
            } else {
                targets = defaultTargets();
            }
            // This wrapper runs on the diagnosis thread when the session finishes. It releases the
            // controller first, even when the caller passed no listener, then forwards the log
            // path, which may be null.
            new DiagnosisSession(proxyController, new Proxy.NetDiagnosisListener() {
                @Override
                public final void onCompleted(String s) {
                    proxyController.release();
                    if (listener != null) {
                        listener.onCompleted(s);
                    }
                }
            }, targets, logDir).start();
        }
    }

    /**
     * Assumes a non-null controller and never calls release, so the caller keeps ownership of the
     * controller's lifetime.
     */
    public static void diagnoseWithTargets(ProxyController proxyController, Context context, Proxy.NetDiagnosisListener listener, DiagnosisTargets targets) {
        // 诊断结果保存路径
        String logDir = getDiagnosisDir(context);
        new DiagnosisSession(proxyController, listener, targets, logDir).start();
    }
}
