/*
 * Describes an image shown on the app launch screen, with a title, a link, an image URL, an
 * activity code and an activity flag. The empty constructor leaves every field null or false. The
 * title-and-link constructor fills only those two fields, so ImageUrl and ActivityCode must be set
 * separately.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * app启动页面- 广告页下载的图片
 */
public class AppImageModel implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable while the field set stays the same.
     */
    private static final long serialVersionUID = 1L;
    private String ActivityCode;
    private String ImageUrl;
    private boolean IsActivity;
    private String Title;
    private String Link;

    public AppImageModel() {
        super();
    }

    public AppImageModel(String mTitle, String mLink) {
        super();
        Title = mTitle;
        Link = mLink;
    }

    public String getActivityCode() {
        return ActivityCode;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLink() {
        return Link;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The getter keeps the doubled Is prefix taken from the field name IsActivity.
     */
    public boolean isIsActivity() {
        return IsActivity;
    }

    public void setActivityCode(String activityCode) {
        ActivityCode = activityCode;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsActivity(boolean isActivity) {
        IsActivity = isActivity;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
