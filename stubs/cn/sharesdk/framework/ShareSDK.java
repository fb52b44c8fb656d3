// Stand-in for ShareSDK's entry class (share and QQ/WeChat/Weibo sign-in). No sign-in or share
// service is rebuilt: each platform name maps to one Platform kept here, whose listener paths
// run only when a caller hands in an outcome (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
