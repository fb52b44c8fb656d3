/*
 * Tests logging in through ShareSDK platforms, with each platform's authorization result injected
 * by calling complete, error or cancel on the platform object. A first QQ login goes through the
 * third-login screen to create an account. A later login with the same open id then goes straight
 * in as that same user. A WeChat login first shows the messages for a missing client, a failed
 * authorization and a cancelled one, then binds the new open id to an existing mobile account.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.opens;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;

import org.junit.Test;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Log in with QQ / WeChat / Weibo; first time create a linked account or bind an existing one. */
public class ThirdLoginTest extends AppTest {

    /** The login screen, its platform button tapped; the platform's answer is the test's to give. */
    static IndexLoginActivity tapPlatform(int buttonId) {
        // Starts the login screen fresh; after the tap the platform waits for the result the test
        // injects.
        IndexLoginActivity login = AppRunner.start(IndexLoginActivity.class, new Intent());
        tap(login, buttonId);
        return login;
    }

    static Platform platform(String name) {
        // Looked up from the application by platform name; the tests call complete, error or
        // cancel on it to answer the login screen.
        return ShareSDK.getPlatform(MyApplication.getInstance(), name);
    }

    @Test
    public void qqFirstLoginCreatesAccountThenLogsStraightIn() throws Exception {
        // The nanoTime suffix gives an open id that no earlier run has linked, so this login is a
        // first one.
        String openId = "qq" + System.nanoTime();
        IndexLoginActivity login = tapPlatform(R.id.btnLoginQQ);
        platform(QQ.NAME).complete(openId, "QQ friend", "");
        IndexThirdLoginActivity third = opens(login, 0, IndexThirdLoginActivity.class);
        tap(third, R.id.btnThirdLoginCreate);
        expectMessage("登录成功");
        assertTrue(AccountSteps.finishes(third));
        String userId = MyApplication.getCurrentUserId();
        assertFalse(userId.isEmpty());

        // After the reset, the same open id logs in without the third-login screen and as the same
        // user.
        AppRunner.reset();
        IndexLoginActivity again = tapPlatform(R.id.btnLoginQQ);
        platform(QQ.NAME).complete(openId, "QQ friend", "");
        assertTrue(AccountSteps.finishes(again));
        assertEquals(userId, MyApplication.getCurrentUserId());
    }

    @Test
    public void wechatBindsExistingAccountAndAuthFailuresAreShown() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        String userId = MyApplication.getCurrentUserId();
        AppRunner.reset();

        IndexLoginActivity login = tapPlatform(R.id.btnLoginWeixin);
        // An error naming the missing client gets its own message; another error, such as the
        // timeout below, reads as a failed authorization.
        platform(Wechat.NAME).error(new Exception("WechatClientNotExistException"));
        expectMessage("未安装微信客户端");
        tap(login, R.id.btnLoginWeixin);
        platform(Wechat.NAME).error(new Exception("timeout"));
        expectMessage("授权失败");
        tap(login, R.id.btnLoginWeixin);
        platform(Wechat.NAME).cancel();
        expectMessage("取消授权");

        tap(login, R.id.btnLoginWeixin);
        platform(Wechat.NAME).complete("wx" + System.nanoTime(), "WeChat friend", "");
        expectMessage("授权成功");
        IndexThirdLoginActivity third = opens(login, 0, IndexThirdLoginActivity.class);
        IndexThirdLoginBindActivity bind = opens(third, R.id.btnThirdLoginBind, IndexThirdLoginBindActivity.class);
        type(bind, R.id.edtThirdLoginUserName, mobile);
        // A password containing a space is refused before any binding happens.
        type(bind, R.id.edtThirdLoginPassword, "abc 12345");
        tap(bind, R.id.btnThirdLogin);
        expectMessage("密码不允许包含空格");
        type(bind, R.id.edtThirdLoginPassword, "abc12345");
        tap(bind, R.id.btnThirdLogin);
        expectMessage("绑定成功");
        assertEquals(userId, MyApplication.getCurrentUserId());
    }
}
