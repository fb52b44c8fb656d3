/*
 * Represents one app message with add time, content, id and title as strings, plus a read flag.
 * The no-arg constructor sets the flag to false, and setRead changes it.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * app消息
 */
public class Amouncements implements Serializable {
    private String AddTime;
    private String Content;
    private String Id;
    private String Title;
    /**
     * Read state is kept on the object itself, and it is the only field given an explicit starting
     * value.
     */
    private boolean isRead;

    public Amouncements() {
        isRead = false;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getContent() {
        return Content;
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
