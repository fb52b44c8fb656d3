/*
 * Holds invitation text and download link for two sharing channels, SMS (DX) and WeChat (WX), as
 * four independent strings.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class InviteMessage implements Serializable {
    /**
     * 短信内容
     */
    private String DX_Message;
    /**
     * 短信下载链接（链接服务器生产）
     */
    private String DX_Url;
    /**
     * 微信内容
     */
    private String WX_Message;
    /**
     * 微信下载链接（链接服务器生产）
     */
    private String WX_Url;

    /**
     * Because the first two letters of DX_Message are capitals, introspection keeps DX_Message as
     * the property name.
     */
    public String getDX_Message() {
        return DX_Message;
    }

    public String getDX_Url() {
        return DX_Url;
    }

    public String getWX_Message() {
        return WX_Message;
    }

    public String getWX_Url() {
        return WX_Url;
    }

    public void setDX_Message(String DX_Message) {
        this.DX_Message = DX_Message;
    }

    public void setDX_Url(String DX_Url) {
        this.DX_Url = DX_Url;
    }

    public void setWX_Message(String WX_Message) {
        this.WX_Message = WX_Message;
    }

    public void setWX_Url(String WX_Url) {
        this.WX_Url = WX_Url;
    }
}
