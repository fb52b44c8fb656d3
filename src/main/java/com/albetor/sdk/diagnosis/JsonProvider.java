package com.albetor.sdk.diagnosis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *网路诊断的结果
 *
 */
public interface JsonProvider {
    /**
     * 转换为json对象
     * @return JSONObject
     * @throws JSONException 异常
     */
    JSONObject toJson() throws JSONException;
}
