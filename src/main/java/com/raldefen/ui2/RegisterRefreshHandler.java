/*
 * Broadcasts an Intent with action "MyFragmentRefresh" from the login/register activity for every
 * message handled, whatever its what value.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class RegisterRefreshHandler extends Handler {
    final IndexLoginRegisterActivity activity;

    RegisterRefreshHandler(IndexLoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message nMessage) {
        super.handleMessage(nMessage);

        this.activity.sendBroadcast(new Intent().setAction("MyFragmentRefresh")); // 通知更新主页面
    }
}
