/*
 * Groups push-setting data: a list of MySettingPushItemInfor rows, a follow text with its URL, and
 * a new-project setting held as an int plus a description. Each method reads or writes one field,
 * with no checks between them.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的设置信息
 */
public class MySettingPushInfor implements Serializable {
    /**
     * Named List, this field obscures java.util.List inside the method bodies. getList returns the
     * stored list itself rather than a copy, so edits made through it change this bean.
     */
    private List<MySettingPushItemInfor> List;
    private String FollowContent;
    /**
     * FollowUrl is kept as plain text; nothing here parses or checks its form.
     */
    private String FollowUrl;
    /**
     * New-project push switch (0 = off) and its description, read by MySettingPushNewActivity.
     */
    private int NewProjectSetMk;
    private String NewProjectSetInfo;

    public int getNewProjectSetMk() {
        return NewProjectSetMk;
    }

    public void setNewProjectSetMk(int newProjectSetMk) {
        NewProjectSetMk = newProjectSetMk;
    }

    public String getNewProjectSetInfo() {
        return NewProjectSetInfo;
    }

    public void setNewProjectSetInfo(String newProjectSetInfo) {
        NewProjectSetInfo = newProjectSetInfo;
    }

    public String getFollowContent() {
        return FollowContent;
    }

    public String getFollowUrl() {
        return FollowUrl;
    }

    public void setFollowUrl(String followUrl) {
        FollowUrl = followUrl;
    }

    public void setFollowContent(String followContent) {
        FollowContent = followContent;
    }

    public List<MySettingPushItemInfor> getList() {
        return List;
    }

    public void setList(List<MySettingPushItemInfor> list) {
        List = list;
    }
}
