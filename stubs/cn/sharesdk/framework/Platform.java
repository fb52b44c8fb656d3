// Stand-in for ShareSDK's Platform (one sign-in/share platform). No service answers: showUser
// and a share only wait; complete/error/cancel, called with what the caller hands in, run the
// listener's onComplete/onError/onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void SSOSetting(boolean disable) {
    }

    /**
     * Here showUser ignores its argument and never calls the listener; in ShareSDK it fetches the
     * account's profile and reports the result through the listener.
     */
    public void showUser(String account) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public void complete(String userId, String userName, String userIcon) {
        db.userId = userId;
        db.userName = userName;
        db.userIcon = userIcon;
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", userId);
        res.put("nickname", userName);
        res.put("icon", userIcon);
        if (listener != null) listener.onComplete(this, 0, res);
    }

    public void error(Throwable t) {
        if (listener != null) listener.onError(this, 0, t);
    }

    public void cancel() {
        if (listener != null) listener.onCancel(this, 0);
    }
}
