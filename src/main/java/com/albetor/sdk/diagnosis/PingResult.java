/*
 * Holds one host's ping probe outcome: loss percentage and min/avg/max round-trip times,
 * serialized to a JSON object by toJson.
 */
package com.albetor.sdk.diagnosis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主机ping拨探结果
 * 
 */
public final class PingResult implements JsonProvider {
    /**
     * Defaults describe a probe with no reply: 100 percent loss and -1 for each RTT until a
     * measurement overwrites them.
     */
    public int packetLoss = 100;
    public int minRTT = -1;
    public int avgRTT = -1;
    public int maxRTT = -1;

    /**
     * ping检测IP地址
     * */
    private final String host;

    public PingResult(String host) {
        this.host = host;
    }


    /**
     * 是否并非全部丢包
     */
    private boolean hasPacketLoss() {
        return this.packetLoss != 100;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Keys are written as given; a null host goes in as whatever JSONObject does with null.
        jsonObject.put("host", host);
        jsonObject.put("packetLoss", packetLoss);
        jsonObject.put("maxRTT", maxRTT);
        jsonObject.put("minRTT", minRTT);
        jsonObject.put("avgRTT", avgRTT);

        return jsonObject;
    }
}
