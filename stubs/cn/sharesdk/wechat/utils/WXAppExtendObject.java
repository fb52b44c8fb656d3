// Stand-in for ShareSDK's WXAppExtendObject (app-extension media of a WeChat message).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
