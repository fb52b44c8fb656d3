/*
 * Holds a title, body text and link for one Weal entry; fastjson's @JSONField names map the
 * capitalized keys WealTitle, WealContent and WealUrl onto these lowercase fields.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class Weal {

    @JSONField(name = "WealContent")
    private String wealContent;
    @JSONField(name = "WealTitle")
    private String wealTitle;
    @JSONField(name = "WealUrl")
    private String wealUrl;

    public String getWealContent() {
        return wealContent;
    }

    public String getWealTitle() {
        return wealTitle;
    }

    public String getWealUrl() {
        return wealUrl;
    }

    public void setWealContent(String wealContent) {
        this.wealContent = wealContent;
    }

    public void setWealTitle(String wealTitle) {
        this.wealTitle = wealTitle;
    }

    public void setWealUrl(String wealUrl) {
        this.wealUrl = wealUrl;
    }
}
