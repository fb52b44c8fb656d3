// Stand-in for ShareSDK's OnekeyShare (share dialog). No share service: show() hands the
// callback to the named Platform, whose complete/error/cancel then report the outcome.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public void setSite(String s) { }
    public void setTitleUrl(String s) { }
    public void setSiteUrl(String s) { }
    public void setTitle(String s) { }
    public void setText(String s) { }
    public void setUrl(String s) { }
    public void setImagePath(String s) { }

    public void setSilent(boolean silent) {
    }

    public void setDialogMode() {
    }

    public void setPlatform(String name) {
        platform = name;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (platform == null) return;
        Platform p = ShareSDK.getPlatform(context, platform);
        p.setPlatformActionListener(callback);
    }
}
