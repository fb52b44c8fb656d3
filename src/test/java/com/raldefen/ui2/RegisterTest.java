/*
 * Drives registration through IndexRegisterActivity. The first test signs up through AppRunner and
 * checks the stored mobile and its validated flag. The second walks the refusals in the order the
 * screen applies them: password format, unchecked agreement, wrong SMS code, then an already
 * registered number at both the code request and the submit. After each failing path no current
 * user id is set.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;

import org.junit.Test;

/** Register with a mobile number, an SMS code and a password. */
public class RegisterTest extends AppTest {

    @Test
    public void registerWithMobileAndSmsCodeLogsIn() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        assertEquals(mobile, MyApplication.getUserInfo().getUserBaseInfo().getTelNO());
        assertTrue(MyApplication.getUserInfo().getUserBaseInfo().getIsValidateMobile());
    }

    @Test
    public void wrongCodeTakenMobileAndBadInputAreRefused() throws Exception {
        IndexRegisterActivity register = AppRunner.start(IndexRegisterActivity.class, new Intent());
        String mobile = AppRunner.newMobile();
        type(register, R.id.edtRegisterPhone, mobile);
        tap(register, R.id.tv_Get_MsgCode);
        expectMessage("短信验证码已发送");
        // The wrong code is derived from the server's real one: 654321 if that is 123456, else
        // 123456, so it never matches.
        String wrong = AppRunner.server().smsCode(mobile).equals("123456") ? "654321" : "123456";

        type(register, R.id.edtRegisterCode, wrong);
        type(register, R.id.edtRegisterPassword, "12345678");
        tap(register, R.id.btnRegister);
        // The format message comes first, so the password is checked before the agreement and the
        // code.
        expectMessage("密码格式为6~16个字符，数字+字母");
        type(register, R.id.edtRegisterPassword, "abc12345");
        // ivRegisterAgree toggles: this tap unchecks the agreement for one refusal, and the later
        // tap checks it again.
        tap(register, R.id.ivRegisterAgree);
        tap(register, R.id.btnRegister);
        expectMessage("未同意示例平台服务协议");
        tap(register, R.id.ivRegisterAgree);
        tap(register, R.id.btnRegister);
        expectMessage("验证码错误");
        // An empty current user id means the wrong code left no one logged in.
        assertTrue(MyApplication.getCurrentUserId().isEmpty());

        String taken = AppRunner.signUp("abc12345");
        // Resetting after signUp drops that session, so the second screen runs logged out with
        // only the taken number.
        AppRunner.reset();
        IndexRegisterActivity again = AppRunner.start(IndexRegisterActivity.class, new Intent());
        type(again, R.id.edtRegisterPhone, taken);
        tap(again, R.id.tv_Get_MsgCode);
        expectMessage("该手机号码已注册");
        type(again, R.id.edtRegisterCode, "123456");
        type(again, R.id.edtRegisterPassword, "abc12345");
        tap(again, R.id.btnRegister);
        // The taken number is refused again on submit, even with a code typed.
        expectMessage("该手机号码已注册");
        assertTrue(MyApplication.getCurrentUserId().isEmpty());
    }
}
