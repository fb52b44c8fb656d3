/*
 * Holds the SDK settings, a collect URL plus lists of diagnosis URLs and hosts, and converts them
 * to and from a JSON string. parse builds a fresh instance and fills the target lists in place,
 * and toJson writes the same shape back. getDiagnosisTargets returns the mutable target object
 * itself, so callers share its lists.
 */
package com.albetor.sdk.config;

import com.albetor.sdk.config.diagnosis.DiagnosisTargets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK 配置：诊断报告的收集地址与诊断目标，JSON 形如
 * {"collectUrl":"...","diagnosis":{"urls":[...],"hosts":[...]}}
 */
public final class SdkConfig {
    /**
     * 默认收集地址在本机，可由系统属性 albetor.collect 改写
     */
    public static final String DEFAULT_COLLECT_URL = System.getProperty("albetor.collect", "http://127.0.0.1:8086/collect");

    /**
     * Starts at the default so that a config built by the constructor alone, as Proxy.start does
     * when nothing is saved, still has a collect address.
     */
    private String collectUrl = DEFAULT_COLLECT_URL;
    private final DiagnosisTargets diagnosisTargets = new DiagnosisTargets();

    /**
     * 解析失败时为 null
     */
    public static SdkConfig parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            SdkConfig config = new SdkConfig();
            // A missing collectUrl key falls back to the default rather than leaving the field
            // empty.
            config.collectUrl = obj.optString("collectUrl", DEFAULT_COLLECT_URL);
            JSONObject diagnosis = obj.optJSONObject("diagnosis");
            if (diagnosis != null) {
                // Missing arrays are skipped by the null check in addAll; non-string items are
                // stored in the string form that optString gives them.
                addAll(diagnosis.optJSONArray("urls"), config.diagnosisTargets.urls);
                addAll(diagnosis.optJSONArray("hosts"), config.diagnosisTargets.hosts);
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    private static void addAll(JSONArray array, java.util.List<String> list) {
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
    }

    public final String toJson() {
        try {
            JSONObject diagnosis = new JSONObject();
            diagnosis.put("urls", new JSONArray(diagnosisTargets.urls));
            diagnosis.put("hosts", new JSONArray(diagnosisTargets.hosts));
            return new JSONObject().put("collectUrl", collectUrl).put("diagnosis", diagnosis).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public final String getCollectUrl() {
        return collectUrl;
    }

    public final boolean hasDiagnosisTargets() {
        // True when at least one URL or one host was configured.
        return !diagnosisTargets.urls.isEmpty() || !diagnosisTargets.hosts.isEmpty();
    }

    public final DiagnosisTargets getDiagnosisTargets() {
        return diagnosisTargets;
    }
}
