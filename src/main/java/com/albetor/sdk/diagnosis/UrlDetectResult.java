/*
 * Holds the endpoint data and phase timings of one URL check and turns them into a flat JSON
 * object, one key per field, for the url_detect_info entries of the diagnosis report.
 */
package com.albetor.sdk.diagnosis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL 检测结果；status 为代理访问日志中的 HTTP 状态，未取得时为 0
 */
public final class UrlDetectResult implements JsonProvider {
    public String url;
    /**
     * name and ip start empty rather than null, so toJson always writes those keys.
     */
    public String name = "";
    public String ip = "";
    public long startTime;
    public int timeout;
    public int dnsCost;
    public int connectCost;
    public int sendCost;
    public int recvCost;
    public int waitCost;
    public int delay;

    public UrlDetectResult(String url) {
        this.url = url;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("url", url);
        obj.put("name", name);
        obj.put("ip", ip);
        obj.put("startTime", startTime);
        obj.put("status", timeout);
        obj.put("dnsCost", dnsCost);
        obj.put("connectCost", connectCost);
        obj.put("sendCost", sendCost);
        obj.put("recvCost", recvCost);
        obj.put("waitCost", waitCost);
        obj.put("delay", delay);
        return obj;
    }
}
