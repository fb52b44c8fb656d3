/*
 * Collects locally stored app start, event and page-view records and serialises them into one JSON
 * object keyed AppStart, AppEvent and AppAccess. It posts that object to the AppLog endpoint on
 * the API host and deletes the sent records from the store only when the reply has Msg equal to
 * OK. upload drives the pass: each later group's query is limited by what the earlier groups left
 * of a budget of 100, buildJsonArray turns each list into JSON, and deleteUploaded removes the
 * same lists afterwards. All three methods share the one static RecordStore.
 */
package com.raldefen.request;

import android.text.TextUtils;

import com.raldefen.bean.RecordBase;
import com.raldefen.config.ApiConfig;
import com.raldefen.database.RecordStore;
import com.raldefen.util.JsonHttpPoster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用日志统计上传
 */
public class AppLogUploader
{
    /**
     * Shared by every call, so reads and deletes go through one instance; because upload is
     * synchronized, two passes cannot send and delete the same rows at once.
     */
    private static RecordStore recordStore = new RecordStore();

    /**
     * 执行上传
     */
    public synchronized static void upload()
    {
        JSONObject result = new JSONObject();
        try
        {
            // 1.获取待上传数据，每次最多100条
            List<RecordBase> startRecords = recordStore.getRecords();
            JSONArray startJSONArray = buildJsonArray(startRecords);
            if (startJSONArray != null) {result.put("AppStart", startJSONArray);}
            // Slots left for the next groups: for example, 30 start records leave 70 for events,
            // and if 50 events come back the subtraction below leaves 20 for page views.
            int remain = 100 - (startRecords == null ? 0 : startRecords.size());

            List<RecordBase> eventRecords = recordStore.getRecordsOfType2(remain);
            JSONArray eventJSONArray = buildJsonArray(eventRecords);
            if (eventJSONArray != null) { result.put("AppEvent", eventJSONArray); }
            remain -= (eventRecords == null ? 0 : eventRecords.size());

            List<RecordBase> pageViewRecords = recordStore.getRecordsOfType3(remain);
            JSONArray pageViewJSONArray = buildJsonArray(pageViewRecords);
            if (pageViewJSONArray != null) { result.put("AppAccess", pageViewJSONArray); }

            // 2.发送请求
            String content = result.toString();
            // When every list is null or empty, each builder returns null and no key is put, so
            // the object prints as {} and no request is made.
            if (TextUtils.isEmpty(content) || content.equals("{}"))
            {
                return;
            }
            // The log service sits beside the API server, on the host the server setting names.
            String api = ApiConfig.getBaseUrl().replaceFirst("(//[^/]+).*", "$1") + "/api/AppLog";
            String response = JsonHttpPoster.post(api, content);

            // 3.删除已上传日志
            if (!TextUtils.isEmpty(response))
            {
                JSONObject responseJSON = new JSONObject(response);
                if (responseJSON != null && responseJSON.has("Msg")) {
                    // Deletion uses the same lists that were serialised, so records buildJsonArray
                    // skipped for bad JSON are deleted too; any other reply, an empty body or an
                    // exception leaves every row for the next pass.
                    if (responseJSON.getString("Msg").equals("OK")) {
                        deleteUploaded(startRecords);
                        deleteUploaded(eventRecords);
                        deleteUploaded(pageViewRecords);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Failures in the query, build, post or reply parsing are only logged and never reach
            // the caller.
            e.printStackTrace();
        }
    }


    /**
     * 删除上传成功的记录
     * @param uploadRecords 已上传的记录
     */
    private static void deleteUploaded(List<RecordBase> uploadRecords) {
        if (uploadRecords != null && uploadRecords.size() > 0)
        {
            for(int i=0; i<uploadRecords.size(); i++)
            {
                RecordBase item = uploadRecords.get(i);
                // Deletes by id one record at a time, skipping null entries.
                if(item != null) {
                    recordStore.deleteRecord(item.getId());
                }
            }
        }
    }


    /**
     * 组装上传实体
     * @param sourceRecords 待上传的记录
     * @return 记录为空时返回null，无法解析的单条记录被跳过
     */
    private static JSONArray buildJsonArray(List<RecordBase> sourceRecords)
    {
        try
        {
            // Null or empty input returns null so the caller omits that key; a non-empty list
            // whose records all fail to parse yields an empty array, which is still put and sent.
            if(sourceRecords != null && sourceRecords.size() > 0)
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // One timestamp, in the device's default time zone, is taken per call and stamped
                // on every record in this array.
                String localTime = sdf.format(new Date());
                JSONArray jArray = new JSONArray();
                for (int i = 0; i < sourceRecords.size(); i++)
                {
                    // getJsonStr must supply the inner members without braces: "Page":"Home"
                    // becomes {"Page":"Home","LocalTime":"<time>"}. A fragment that breaks the
                    // syntax drops only that record, through the catch below.
                    String recordJsonStr = "{"+sourceRecords.get(i).getJsonStr();
                    recordJsonStr += ",\"LocalTime\":\""+localTime+"\"}";
                    JSONObject recordJson;
                    try
                    {
                        recordJson = new JSONObject(recordJsonStr);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        continue;
                    }
                    JSONArray names = recordJson.names();
                    for (int j = 0; names != null && j < names.length(); j++)
                    {
                        // JSON null and the literal string null are both sent as empty strings;
                        // names is a snapshot taken before the loop, so overwriting a key does not
                        // disturb the iteration.
                        if (recordJson.isNull(names.getString(j)) || "null".equals(recordJson.optString(names.getString(j)))) { recordJson.put(names.getString(j), ""); }
                    }
                    jArray.put(recordJson);
                }
                return jArray;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
