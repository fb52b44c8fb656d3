/*
 * Logs in through QQ to get an account with no mobile. It checks that the safety centre shows the
 * mobile as unverified and that the trade-password row sends the user to the mobile screen first.
 * The mobile screen refuses a short number and then a wrong SMS code before accepting the real
 * code and finishing. Afterwards the centre shows the number as bound, and registering with that
 * number is refused.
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
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/** Bind a mobile number with an SMS code (a QQ-created account has none yet). */
public class BindMobileTest extends AppTest {

    @Test
    public void bindMobileWithSmsCode() throws Exception {
        IndexLoginActivity login = AppRunner.start(IndexLoginActivity.class, new Intent());
        tap(login, R.id.btnLoginQQ);
        // Completes the QQ sign-in as if the platform had answered; nanoTime makes the QQ id new
        // on every run, so a new account is created each time.
        ShareSDK.getPlatform(login, QQ.NAME).complete("qq" + System.nanoTime(), "QQ friend", "");
        IndexThirdLoginActivity third = opens(login, 0, IndexThirdLoginActivity.class);
        tap(third, R.id.btnThirdLoginCreate);
        expectMessage("登录成功");

        MySafeCenterActivity centre = AppRunner.start(MySafeCenterActivity.class, new Intent());
        assertEquals("未验证", ((TextView) centre.findViewById(R.id.tvMobile)).getText().toString());
        // The trade password needs a bound mobile first.
        MySafeMobileActivity mobileScreen = opens(centre, R.id.rlyTradingPsw, MySafeMobileActivity.class);
        expectMessage("请先绑定手机号码");

        String mobile = AppRunner.newMobile();
        type(mobileScreen, R.id.edtName, "1380000");
        tap(mobileScreen, R.id.btnGetCode);
        expectMessage("手机号码格式不正确");
        type(mobileScreen, R.id.edtName, mobile);
        String code = AccountSteps.smsCode(mobileScreen, R.id.btnGetCode, mobile);
        // Chooses one of two fixed codes so that the typed code always differs from the one
        // actually sent.
        type(mobileScreen, R.id.edtCode, code.equals("123456") ? "654321" : "123456");
        tap(mobileScreen, R.id.btnSubmit);
        expectMessage("验证码错误");
        // A wrong code keeps the screen open so the user can retry.
        assertFalse(mobileScreen.isFinishing());
        type(mobileScreen, R.id.edtCode, code);
        tap(mobileScreen, R.id.btnSubmit);
        expectMessage("提交成功");
        assertTrue(mobileScreen.isFinishing());

        MySafeCenterActivity again = AppRunner.start(MySafeCenterActivity.class, new Intent());
        // An empty label here means the mobile is bound, in contrast to the unverified label shown
        // above.
        assertEquals("", ((TextView) again.findViewById(R.id.tvMobile)).getText().toString());
        // The server now holds the number: registering it again is refused.
        AppRunner.reset();
        IndexRegisterActivity register = AppRunner.start(IndexRegisterActivity.class, new Intent());
        type(register, R.id.edtRegisterPhone, mobile);
        tap(register, R.id.tv_Get_MsgCode);
        expectMessage("该手机号码已注册");
    }
}
