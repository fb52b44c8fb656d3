/*
 * Extends RecordBase with a page id, start and exit times kept as text, and the id of the previous
 * page, and renders all eight values as quoted JSON members in toString.
 */
package com.raldefen.bean;

public class PageRecord  extends RecordBase{
    private String PageId; //页面ID所对应的唯一编码
    private String StartTime; //进入页面日期和时间
    private String ExitTime; //退出页面日期和时间
    private String PreviousPageId; //上一级跳转来的页面ID所对应的编码

    /**
     * The first four arguments go to RecordBase, whose constructor must run before the page fields
     * are assigned because Java requires the super call first; the other four are stored as given,
     * including null.
     */
    public PageRecord(String clientSessionId, String deviceId, String userName, String sysNo, String pageId,
                      String startTime, String exitTime, String previousPageId) {
        super(clientSessionId, deviceId, userName, sysNo);
        this.PageId = pageId;
        this.StartTime = startTime;
        this.ExitTime = exitTime;
        this.PreviousPageId = previousPageId;
    }


    public String getExitTime() {
        return ExitTime;
    }

    public String getPageId() {
        return PageId;
    }

    public String getPreviousPageId() {
        return PreviousPageId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setExitTime(String exitTime) {
        ExitTime = exitTime;
    }

    public void setPageId(String pageId) {
        PageId = pageId;
    }

    public void setPreviousPageId(String previousPageId) {
        PreviousPageId = previousPageId;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @Override
    public String toString() {
        // Produces members only, with no enclosing braces: for a PageId of p1 the segment is
        // ,"PageId":"p1". Each value is placed between quotes exactly as held, so a null field
        // appears as "null".
        return "\"ClientSessionId\":" + "\"" + ClientSessionId + "\"" +
                ",\"DeviceId\":" + "\"" + DeviceId + "\"" +
                ",\"UserName\":" + "\"" + UserName + "\"" +
                ",\"SysNo\":" + "\"" + SysNo + "\"" +
                ",\"PageId\":" + "\"" + PageId + "\"" +
                ",\"StartTime\":" + "\"" + StartTime + "\"" +
                ",\"ExitTime\":" + "\"" + ExitTime + "\"" +
                ",\"PreviousPageId\":" + "\"" + PreviousPageId + "\"";

    }

}
