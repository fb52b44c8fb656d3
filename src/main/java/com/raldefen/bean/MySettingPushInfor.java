package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的设置信息
 */
public class MySettingPushInfor implements Serializable {
    /**
     * This is null when the payload has no list. setList keeps the given reference, so the caller
     * and this bean share it.
     */
    private List<MySettingPushItemInfor> List;
    /**
     * FollowContent and FollowUrl are stored as given, with no check of the URL text.
     */
    private String FollowContent;
    private String FollowUrl;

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
