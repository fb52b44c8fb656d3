/*
 * Serializable record of a notice with plain accessors: type and subtype codes, subject and
 * content text, and link targets (activity URL, skip page id, page code, skip URL and notice
 * code).
 */
package com.raldefen.bean;

import java.io.Serializable;

public class PageNotice implements Serializable {

    private int NoticesTypeId;
    private int NoticesSubTypeId;
    private String NoticesSubject;
    private String NoticesContent;
    private String ActivityUrl;
    /**
     * Type is a bare int separate from NoticesTypeId and NoticesSubTypeId, and no code here
     * relates the three.
     */
    private int Type;
    private String SkipPageId;
    private String PageCode;
    private String SkipUrl;
    private String PageNoticeCode;

    /**
     * Declaring the String constructor removes Java's implicit no-argument one, so this explicit
     * empty constructor is what lets code build an instance with no arguments; every field then
     * starts as null or 0.
     */
    public PageNotice(){

    }

    /**
     * Sets only SkipUrl; every other field stays null or 0 until its setter runs.
     */
    public PageNotice(String skipUrl){
        this.SkipUrl = skipUrl;
    }

    public int getNoticesTypeId() {
        return NoticesTypeId;
    }

    public void setNoticesTypeId(int noticesTypeId) {
        NoticesTypeId = noticesTypeId;
    }

    public int getNoticesSubTypeId() {
        return NoticesSubTypeId;
    }

    public void setNoticesSubTypeId(int noticesSubTypeId) {
        NoticesSubTypeId = noticesSubTypeId;
    }

    public String getNoticesSubject() {
        return NoticesSubject;
    }

    public void setNoticesSubject(String noticesSubject) {
        NoticesSubject = noticesSubject;
    }

    public String getNoticesContent() {
        return NoticesContent;
    }

    public void setNoticesContent(String noticesContent) {
        NoticesContent = noticesContent;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getSkipPageId() {
        return SkipPageId;
    }

    public void setSkipPageId(String skipPageId) {
        SkipPageId = skipPageId;
    }

    public String getPageCode() {
        return PageCode;
    }

    public void setPageCode(String pageCode) {
        PageCode = pageCode;
    }

    public String getSkipUrl() {
        return SkipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        SkipUrl = skipUrl;
    }

    public String getPageNoticeCode() {
        return PageNoticeCode;
    }

    public void setPageNoticeCode(String pageNoticeCode) {
        PageNoticeCode = pageNoticeCode;
    }
}
