/*
 * Receives ShareSDK authorization callbacks for a third-party login and hands the outcome to the
 * login activity's handler. On success, it reads the user id, icon and name from the platform
 * database and stores them on the activity with the platform name and login type. It then posts
 * message 101 and removes the platform account. Cancellation only shows a snackbar. Errors post
 * 102 when the exception text names a missing WeChat client, and 103 otherwise.
 */
package com.raldefen.ui2;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.raldefen.util.MessageUtils;

import java.util.HashMap;

class LoginPlatformAuthListener implements PlatformActionListener {
    final IndexLoginActivity loginActivity;
    final Context context;
    final String platformName;
    final String loginType;

    LoginPlatformAuthListener(IndexLoginActivity activity, Context context, String platformName, String loginType) {
        this.loginActivity = activity;
        this.context = context;
        this.platformName = platformName;
        this.loginType = loginType;
    }

    @Override
    public void onCancel(Platform platform, int arg1) {
        MessageUtils.showSnackbar("取消授权");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The platform is looked up again by name through ShareSDK; the callback's platform
        // argument is not used.
        Platform mPlatform = ShareSDK.getPlatform(this.context, this.platformName);
        // The id is the platform's prefix followed by its user id.
        this.loginActivity.thirdPartyId = IndexLoginActivity.getThirdPartyPrefix(platformName) + mPlatform.getDb().getUserId();
        mPlatform.getDb().getUserId();
        this.loginActivity.thirdPartyNickname = platformName;
        this.loginActivity.thirdPartyType = this.loginType;
        this.loginActivity.thirdPartyIcon = mPlatform.getDb().getUserIcon();
        this.loginActivity.thirdPartyName = mPlatform.getDb().getUserName();
        // Strips backslashes, straight double and single quotes, and curly double and single
        // quotes from the user name; a name written as “Li’s” becomes Lis.
        this.loginActivity.thirdPartyName = this.loginActivity.thirdPartyName.replace("\\", "").replace("\"", "").replace("'", "").replace("\u201c", "").replace("\u201d", "").replace("\u2018", "").replace("\u2019", "");
        // Every field is filled before 101 is posted, because the handler reads thirdPartyId when
        // it handles that message.
        this.loginActivity.handler.sendEmptyMessage(101);
        // The account is removed only after its data has been copied and the message sent.
        mPlatform.removeAccount();
    }

    @Override
    public void onError(Platform platform, int arg1, Throwable ex) {
        ex.printStackTrace();
        // A missing client is detected by the exception class name appearing in the exception's
        // string form.
        if (ex.toString().contains("WechatClientNotExistException")) {
            this.loginActivity.handler.sendEmptyMessage(102);
        } else {
            this.loginActivity.handler.sendEmptyMessage(103);
        }
    }
}
