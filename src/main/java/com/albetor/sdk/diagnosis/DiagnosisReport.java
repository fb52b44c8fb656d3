/*
 * Gathers the fields of one network diagnosis and serializes them into a single JSON object
 * written to a file. Callers fill the package-private fields and result lists, then call load with
 * the target path; each probe result contributes its own toJson output. The ping and URL-detection
 * sections are written only when vpnState is set.
 */
package com.albetor.sdk.diagnosis;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次诊断的结果，load() 把它以 JSON（GB2312）写入诊断记录文件
 */
final class DiagnosisReport {
    String reportId;
    String deviceId;
    String startupFailure;
    String networkType;
    String sdkVersion;
    int connectionCount;
    String networkExtraInfo;
    String dnsServers;
    List<String> interfaceInfo;
    String localAddress;
    String vpnState;
    JsonProvider proxyProbe;
    /**
     * Results for each probed host, written under ping_info.masp.
     */
    final List<JsonProvider> hostProbes = new ArrayList<>();
    final List<JsonProvider> urlDetects = new ArrayList<>();
    final List<JsonProvider> vpnUrlDetects = new ArrayList<>();

    /**
     * 写入 path，成功时为 true。url_detect_info 的第 i 项把两轮检测并在一起：
     * bypass 为直连一轮，accelerate 为加速一轮。
     */
    final boolean load(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            JSONObject obj = new JSONObject();
            // org.json drops a key whose value is put as null, so string fields that were never
            // set are simply absent from the file.
            obj.put("reportId", reportId);
            obj.put("imei", deviceId);
            obj.put("model", Build.MODEL);
            obj.put("platform", "Android " + Build.VERSION.RELEASE);
            obj.put("startupFailure", startupFailure);
            obj.put("networkType", networkType);
            obj.put("sdkVersion", sdkVersion);
            obj.put("connectionCount", connectionCount);
            obj.put("networkExtraInfo", networkExtraInfo);
            obj.put("dnsServers", dnsServers);
            obj.put("localAddress", localAddress);
            if (interfaceInfo != null) {
                obj.put("interfaceInfo", new JSONArray(interfaceInfo));
            }
            if (vpnState != null) {
                obj.put("accelerate", vpnState);
                JSONObject ping = new JSONObject();
                ping.put("masp", toJson(hostProbes));
                if (proxyProbe != null) {
                    ping.put("node", proxyProbe.toJson());
                }
                obj.put("ping_info", ping);
                JSONArray detects = new JSONArray();
                // Runs to the longer list, so uneven rounds still pair by index: with 3 direct
                // results and 1 accelerated one, entry 0 holds both and entries 1 and 2 hold only
                // bypass.
                for (int i = 0; i < Math.max(urlDetects.size(), vpnUrlDetects.size()); i++) {
                    JSONObject detect = new JSONObject();
                    if (i < urlDetects.size()) {
                        detect.put("bypass", urlDetects.get(i).toJson());
                    }
                    if (i < vpnUrlDetects.size()) {
                        detect.put("accelerate", vpnUrlDetects.get(i).toJson());
                    }
                    detects.put(detect);
                }
                obj.put("url_detect_info", detects);
            }
            // The text is encoded as GB2312, so whoever reads the file must decode it with the
            // same charset.
            out.write(obj.toString().getBytes("GB2312"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static JSONArray toJson(List<JsonProvider> list) throws Exception {
        JSONArray array = new JSONArray();
        for (JsonProvider provider : list) {
            array.put(provider.toJson());
        }
        return array;
    }
}
