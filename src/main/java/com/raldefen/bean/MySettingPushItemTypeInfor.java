/*
 * Holds a name with two int positions, postion and chkPostion, and a boolean isChick that starts
 * false. Each field has one getter and one setter, and no method relates the two positions.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的设置信息
 */
public class MySettingPushItemTypeInfor implements Serializable {
    private int postion;
    private String name;
    /**
     * isChick is read through isChick() and written through setIsChick(), and it stays false until
     * that setter runs.
     */
    private boolean isChick = false;
    private int chkPostion;

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isChick() {
        return isChick;
    }

    public void setIsChick(boolean isChick) {
        this.isChick = isChick;
    }

    public int getChkPostion() {
        return chkPostion;
    }

    public void setChkPostion(int chkPostion) {
        this.chkPostion = chkPostion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
