/*
 * Runs on the looper given at construction and maps message codes to screen actions of the
 * login/register activity. 101 switches to login, 102 switches to register and 103 goes back.
 * Other codes are ignored.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RegisterMessageHandler extends Handler {
    final IndexLoginRegisterActivity activity;

    RegisterMessageHandler(IndexLoginRegisterActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                this.activity.switchToLogin();
                break;

            case 102:
                this.activity.switchToRegister();
                break;

            case 103:
                this.activity.goBack();
                break;
        }
    }
}
