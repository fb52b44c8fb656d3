package com.raldefen.bean;

/**
 * A failed request as the screens receive it. ApiClient builds it from a local failure (message
 * and error tag), from a ReturnCode and ReturnMessage, or from the reply's Data (fastjson fills
 * ErrorCode, ErrorMsg, ObjId and Url for ReturnCode 25004; resultObj holds a parsed bean).
 */
public class ResultErrorInfo {
    private int errorCode;
    private String errorMsg;
    private String objId;
    private String url;
    private int totalCount;
    private Object resultObj;

    public ResultErrorInfo() {
    }

    public ResultErrorInfo(String errorMsg, String objId) {
        this.errorMsg = errorMsg;
        this.objId = objId;
    }

    public ResultErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Data of a failed reply: a bean, or a list with the reply's Total.
     */
    public ResultErrorInfo(int totalCount, Object resultObj) {
        this.totalCount = totalCount;
        this.resultObj = resultObj;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getResultObj() {
        return resultObj;
    }
}
