/*
 * Handles third-party authorization results posted as messages. 101 shows success and asks
 * loginService to check the first third-party login, 102 reports a missing WeChat client, and 103
 * reports failure. Other codes do nothing.
 */
package com.raldefen.ui2;

import android.os.Handler;
import android.os.Message;

import com.raldefen.util.MessageUtils;

/**
 * 登录第三方授权结果
 */
class LoginAuthHandler extends Handler {
    final IndexLoginActivity activity;

    LoginAuthHandler(IndexLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message nMessage) {
        super.handleMessage(nMessage);

        if (nMessage.what == 101) {     // 成功获取用户数据
            MessageUtils.showSnackbar("授权成功");
            // thirdPartyId is read when 101 is handled, so the sender must set it before posting
            // that message.
            this.activity.loginService.isFirstOtherLogin(125, "加载中...", this.activity.thirdPartyId);
        }
        else if (nMessage.what == 102) {
            MessageUtils.showSnackbar("未安装微信客户端");
        }
        else if (nMessage.what == 103) {
            MessageUtils.showSnackbar("授权失败");
        }
    }
}
