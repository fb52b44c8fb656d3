package com.raldefen.bean;

/**
 * Base of the tracking records. A record built from the four session values (event, page and
 * start records) writes them out in its toString; a stored row (jsonStr + type, with the row id
 * once read back) is what RecordStore saves and AppLogUploader sends.
 */
public class RecordBase {
    protected String ClientSessionId;
    protected String DeviceId;
    protected String UserName;
    protected String SysNo;

    private int id;
    private String jsonStr;
    /** 1 = start, 2 = page, 3 = event record. */
    private int type;

    public RecordBase(String clientSessionId, String deviceId, String userName, String sysNo) {
        ClientSessionId = clientSessionId;
        DeviceId = deviceId;
        UserName = userName;
        SysNo = sysNo;
    }

    public RecordBase(String jsonStr, int type) {
        this.jsonStr = jsonStr;
        this.type = type;
    }

    public RecordBase(int id, String jsonStr, int type) {
        this(jsonStr, type);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public int getType() {
        return type;
    }
}
