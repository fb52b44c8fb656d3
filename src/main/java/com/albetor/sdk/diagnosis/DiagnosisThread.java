/*
 * Runs one network diagnosis on a background thread and manages its logs and upload.
 * DiagnosisSession.start opens the access log, starts the proxy debug log and launches
 * DiagnosisThread. run gathers device, network, DNS and interface details into a DiagnosisReport
 * and probes hosts and URLs. Its finally block always hands the report back to finishDiagnosis.
 * That callback, still on the diagnosis thread, stops both logs, gives the report an id, loads it
 * into the diagnosis log path, uploads the three files and tells the listener the path or null.
 */
package com.albetor.sdk.diagnosis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.albetor.sdk.network.ConfigEntry;
import com.albetor.sdk.network.DeviceInfo;
import com.albetor.sdk.network.ErrorReporter;
import com.albetor.sdk.network.accesslog.AccessLog;
import com.albetor.sdk.config.diagnosis.DiagnosisTargets;
import com.albetor.sdk.text.StringUtil;
import com.albetor.sdk.util.SystemUtil;
import com.albetor.sdk.util.TagUtil;
import com.albetor.sdk.proxy.Proxy;
import com.albetor.sdk.proxy.ProxyController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DiagnosisThread extends Thread {
    private static final String TAG = TagUtil.makeTag("DetectThread");
    private final ProxyController proxy;
    private final DiagnosisSession listener;
    private final DiagnosisTargets targets;
    private final DiagnosisReport report;
    /**
     * Read once in the constructor, so toggling the proxy during run does not change which probes
     * run or the reported vpnState.
     */
    private final boolean vpnEnabled;

    public DiagnosisThread(ProxyController proxy, DiagnosisSession listener, DiagnosisTargets targets) {
        this.proxy = proxy;
        this.listener = listener;
        this.targets = targets;
        this.report = new DiagnosisReport();
        this.vpnEnabled = proxy.isEnabled();
    }

    private DiagnosisReport getReport() {
        return this.report;
    }

    /**
     * Escapes each dot and joins the entries with |, so [a.com, b.cn] gives a\.com|b\.cn and an
     * empty list gives an empty string. probeHosts passes full URLs here, so the scheme text is
     * kept as well.
     */
    private static String buildHostPattern(List<String> hosts) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String host : hosts) {
            String escaped = host.replaceAll("\\.", "\\\\\\.");
            if (first) {
                sb.append(escaped);
                first = false;
            } else {
                sb.append("|").append(escaped);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the active network's extra info, or empty when there is no active network or any
     * error occurs. getExtraInfo itself may return null, and that null is passed through.
     */
    private String getNetworkExtraInfo() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)this.proxy.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null ? networkInfo.getExtraInfo() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Servers d1 and d2 give d1;d2; no servers give an empty string.
     */
    private static String joinDnsServers() {
        List<String> dnsServers = SystemUtil.getDnsServers();
        if (!dnsServers.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dnsServers.size(); i++) {
                if (i > 0) {
                    sb.append(";");
                }
                sb.append(dnsServers.get(i));
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Runs ifconfig for each interface from listUpInterfaces and appends every output line in
     * order. Any failure, including one in the listing itself, ends collection and returns the
     * lines gathered so far. Only standard output is read.
     */
    private List<String> collectInterfaceInfo() {
        List<String> infos = new ArrayList<String>();
        try {
            List<String> interfaces = listUpInterfaces();
            for (int i = 0; i < interfaces.size(); i++) {
                Process process = null;
                BufferedReader br = null;
                try {
                    process = Runtime.getRuntime().exec("ifconfig " + interfaces.get(i));
                    br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = br.readLine()) != null) {
                        infos.add(line);
                    }
                } catch (Throwable e) {
                    // 出错时释放资源并停止收集
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException ie) {}
                    }
                    if (process != null) {
                        process.destroy();
                    }
                    // Rethrown after cleanup so the outer catch stops the loop; the normal-path
                    // close below is then skipped.
                    throw e;
                }
                try {
                    br.close();
                } catch (IOException e) {}
                process.destroy();
            }
        } catch (Throwable e) {}
        return infos;
    }

    private static List<String> listUpInterfaces() throws IOException {
        List<String> ups = new ArrayList<String>();
        Process p = Runtime.getRuntime().exec("netcfg");
        InputStream input = p.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.contains("UP") && !line.contains("0.0.0.0/0")) {
                ups.add(line.split(" ")[0]);
            }
        }
        reader.close();
        p.destroy();
        return ups;
    }

    /**
     * With VPN enabled, each URL is detected twice. The first pass fills vpnUrlDetects. The second
     * fills urlDetects after the proxy is given a pattern built from the same URLs, reloaded and
     * left for 200 ms. Without VPN only urlDetects is filled and vpnUrlDetects stays empty.
     */
    private void probeHosts() {
        List<String> urls = this.targets.urls;
        List<JsonProvider> vpnUrlDetects = this.report.vpnUrlDetects;
        List<JsonProvider> urlDetects = this.report.urlDetects;
        if (this.vpnEnabled) {
            for (String url : urls) {
                vpnUrlDetects.add(UrlDetector.detect(url));
            }
            this.proxy.setHostPattern(buildHostPattern(urls));
            this.proxy.reload();
            try {
                // sleep clears the interrupt flag when it throws, so an interrupt only shortens
                // the pause.
                Thread.sleep(200);
            } catch (InterruptedException e) {}
        }
        for (String url : urls) {
            urlDetects.add(UrlDetector.detect(url));
        }
        // Clears the pattern and reloads again; this step is reached only if every detect call
        // above returns normally.
        if (this.vpnEnabled) {
            this.proxy.setHostPattern(null);
            this.proxy.reload();
        }
    }

    /**
     * Host probes are added in target order. With VPN, the host of the config entry keyed by the
     * current network state is also probed, but only when that entry exists and is available;
     * otherwise proxyProbe is not set.
     */
    private void loadDetectTargets() {
        List<String> hosts = this.targets.hosts;
        List<JsonProvider> hostProbes = this.report.hostProbes;
        for (String host : hosts) {
            hostProbes.add(HostProbe.of(host));
        }
        if (this.vpnEnabled) {
            ProxyController proxyController = this.proxy;
            String key = proxyController.getNetworkState().getKey();
            ConfigEntry configEntry = proxyController.getConfigEntries().get(key);
            if (configEntry != null && configEntry.isAvailable()) {
                this.report.proxyProbe = HostProbe.of(configEntry.getHost());
            }
        }
    }

    /**
     * Any Throwable silently abandons the remaining steps, so the report handed over in finally
     * may be only partly filled; finishDiagnosis still runs.
     */
    @Override
    public final void run() {
        try {
            DeviceInfo info = ProxyController.getDeviceInfo();
            this.report.networkType = info.getHardwareId();
            this.report.sdkVersion = info.getSdkVersion();
            this.report.connectionCount = this.proxy.getConnectionPool().getConnectionCount();
            this.report.deviceId = info.getDeviceId();
            this.report.networkExtraInfo = getNetworkExtraInfo();
            this.report.dnsServers = joinDnsServers();
            this.report.interfaceInfo = collectInterfaceInfo();
            // A failed lookup is stored as an empty string rather than null.
            String localAddress = SystemUtil.lookupHost("localhost");
            if (localAddress == null) {
                localAddress = "";
            }
            this.report.localAddress = localAddress;
            if (this.vpnEnabled) {
                this.report.vpnState = "yes";
            } else {
                this.report.vpnState = this.proxy.getProxyState();
            }
            loadDetectTargets();
            probeHosts();
        } catch (Throwable e) {

        } finally {
            if (this.listener != null) {
                this.listener.finishDiagnosis(this.report);
            }
        }
    }

    /**
     * 网络诊断对话
     */
    public static class DiagnosisSession {
        final ProxyController proxy;
        final Proxy.NetDiagnosisListener listener;
        final String logDir;
        final DiagnosisTargets targets;

        /**
         * Set by start or init and null until then, so finishDiagnosis needs one of them to have
         * run first.
         */
        String diagnosisLogPath;
        String accessLogPath;
        String debugLogPath;
        FileLogger accessLogger;

        public DiagnosisSession(ProxyController proxy, Proxy.NetDiagnosisListener listener, DiagnosisTargets targets, String logDir) {
            this.proxy = proxy;
            this.listener = listener;
            this.logDir = logDir;
            this.targets = targets;
        }

        static String joinPath(String dir, String fileName) {
            return dir + File.separator + fileName;
        }

        /**
         * Sends the three log files under reportId to the collect URL from the controller's
         * current config, along with the app id, the encoded hardware id and the system info.
         */
        private void uploadReport(String reportId) {
            String collectUrl = this.proxy.getConfig().getCollectUrl();
            DeviceInfo info = ProxyController.getDeviceInfo();
            String appId = info.getAppId();
            String uuid = StringUtil.encode(info.getHardwareId());
            String string = DeviceInfo.getSystemInfo();
            ReportUploader uploader = new ReportUploader(reportId, appId, uuid, string, collectUrl);
            uploader.upload(this.diagnosisLogPath, this.accessLogPath, this.debugLogPath);
        }

        /**
         * 初始化日志，并开始记录
         */
        final void init() {
            // Does the same log setup as start but does not launch the diagnosis thread.
            this.accessLogPath = joinPath(this.logDir, "access.log");
            this.debugLogPath = joinPath(this.logDir, "debug.log");
            this.diagnosisLogPath = joinPath(this.logDir, "netdiagnosis.log");
            this.accessLogger = new FileLogger(this.accessLogPath);
            AccessLog.getInstance().addListener(this.accessLogger);
            this.proxy.startDebugLog(this.debugLogPath);
        }

        /**
         * 开始诊断
         */
        public void start() {
            // The access logger and debug log are attached before the thread starts, so traffic
            // from the probes is recorded. FileOutputStream truncates access.log from any earlier
            // run. Each call replaces accessLogger, so finishDiagnosis detaches only the latest
            // one.
            this.accessLogPath = joinPath(this.logDir, "access.log");
            this.debugLogPath = joinPath(this.logDir, "debug.log");
            this.diagnosisLogPath = joinPath(this.logDir, "netdiagnosis.log");
            this.accessLogger = new FileLogger(this.accessLogPath);
            AccessLog.getInstance().addListener(this.accessLogger);
            this.proxy.startDebugLog(this.debugLogPath);
            new DiagnosisThread(this.proxy, this, this.targets).start();
        }

        /**
         * 诊断完成后的回调
         *
         * @param report 诊断结果
         */
        public void finishDiagnosis(DiagnosisReport report) {
            // Called from DiagnosisThread.run on the diagnosis thread. Both logs are stopped and
            // the access file is closed before load and upload, so the uploaded files hold
            // complete output. Any Throwable goes to ErrorReporter, and the listener is still
            // notified.
            String logPath = null;
            try {
                this.proxy.stopDebugLog();
                AccessLog.getInstance().removeListener(this.accessLogger);
                this.accessLogger.close();
                // 唯一id
                String reportId = UUID.randomUUID().toString();
                report.reportId = reportId;
                boolean loaded = report.load(this.diagnosisLogPath);
                if (loaded) {
                    String id = report.reportId;
                    String collectUrl = this.proxy.getConfig().getCollectUrl();
                    DeviceInfo info = ProxyController.getDeviceInfo();
                    String appId = info.getAppId();
                    String uuid = StringUtil.encode(info.getHardwareId());
                    String string = DeviceInfo.getSystemInfo();
                    ReportUploader uploader = new ReportUploader(id, appId, uuid, string, collectUrl);
                    uploader.upload(this.diagnosisLogPath, this.accessLogPath, this.debugLogPath);
                }
                // logPath is set only after upload returns, so if upload throws, the listener
                // receives null even though load succeeded.
                if (loaded) {
                    logPath = this.diagnosisLogPath;
                }
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(e);
            } finally {
                // 回调通知结果
                if (this.listener != null) {
                    this.listener.onCompleted(logPath);
                }
            }
        }

    }
}
