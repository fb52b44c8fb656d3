// Stand-in for ShareSDK's WechatHandlerActivity (WeChat entry screen): the two message hooks
// a subclass overrides; no WeChat client sends any.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
