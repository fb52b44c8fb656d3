/*
 * Stores one region: a numeric id, an area code and name, and the parent's code, which points to
 * the region above it. A municipality flag stays false until it is set.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 区域
 */
public class Area implements Serializable {

    private String areaCode;//区域代码
    private String areaName;//区域名称
    private int id;
    private String parentCode;
    /**
     * The explicit false matches Java's default for boolean fields, so the flag changes only
     * through setMunicipality.
     */
    private boolean isMunicipality = false;//是否直辖市

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getId() {
        return id;
    }

    public String getParentCode() {
        return parentCode;
    }

    public boolean isMunicipality() {
        return isMunicipality;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMunicipality(boolean isMunicipality) {
        this.isMunicipality = isMunicipality;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

}
