/*
 * Maps a JSON object with capitalised keys onto lower-case fields through fastjson's JSONField
 * names, carrying banner and activity links, two counters and two item lists. Values are only
 * stored and returned. Nothing ties Total or WealTotal to the sizes of List or WealList.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 新手专区对象类
 */

public class NewUserArea {

    @JSONField(name = "BannerUrl")
    private String bannerUrl;
    @JSONField(name = "ActivityUrl")
    private String activityUrl;
    @JSONField(name = "ActivityUrlName")
    private String activityUrlName;
    @JSONField(name = "Total")
    private int total;
    @JSONField(name = "WealTotal")
    private int wealTotal;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getActivityUrlName() {
        return activityUrlName;
    }

    public void setActivityUrlName(String activityUrlName) {
        this.activityUrlName = activityUrlName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object; null until set.
     */
    public List<InvestItem> getList() {
        return list;
    }

    public void setList(List<InvestItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWealTotal() {
        return wealTotal;
    }

    public void setWealTotal(int wealTotal) {
        this.wealTotal = wealTotal;
    }

    public List<Weal> getWealList() {
        return wealList;
    }

    public void setWealList(List<Weal> wealList) {
        this.wealList = wealList;
    }

    /**
     * Declared after the accessors, but the annotation still binds this field to the List key,
     * just as WealList is bound below.
     */
    @JSONField(name = "List")
    private List<InvestItem> list;

    @JSONField(name = "WealList")
    private List<Weal> wealList;

}
