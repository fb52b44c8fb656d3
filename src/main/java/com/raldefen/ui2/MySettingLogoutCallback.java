/*
 * Logs the user out once the confirm dialog is accepted. If a current user id is set, it first
 * starts a PushRegistrationTask with the JPush registration id and that id, before the user info
 * is cleared. It then hides the logout button, shows a message, clears the stored user and home
 * cache, and removes WebView cookies. Finally it logs a LogOut event, posts a CheckEvent on the
 * EventBus and finishes the screen.
 */
package com.raldefen.ui2;

import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.bean.UserInfo;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.TrackingLogger;

import de.greenrobot.event.EventBus;

class MySettingLogoutCallback implements DialogUtil.ConfirmListener
{
    MySettingLogoutCallback(MySettingActivity activity)
    {
        this.activity = activity;
    }

    final MySettingActivity activity;

    @Override
    public void onOk() {
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId()))
            activity.new PushRegistrationTask().execute(JPushInterface.getRegistrationID(activity), MyApplication.getCurrentUserId());

        activity.logoutButton.setVisibility(View.GONE);
        MessageUtils.showSnackbar("注销成功");
        MyApplication.setUserInfo((UserInfo) null);
        MyApplication.saveHomeCache((HomeCacheData) null);
        // Older Android versions need a CookieSyncManager instance to exist before CookieManager
        // is used, so one is created ahead of removeAllCookie.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
        TrackingLogger.logTypedEvent(activity.pageName, "LogOut");

        EventBus.getDefault().post(new CheckEvent("签到有礼"));

        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
