/*
 * Signs up, logs out and resets the login password through the forgot-password screens. A wrong
 * SMS code is refused, and the correct one opens the reset screen. There, mismatched entries are
 * refused and matching ones succeed while the user id stays the same. Logging in with the old
 * password then fails with a remaining-attempts dialog, and the new password logs in as the same
 * user.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.opens;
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

/** Reset a forgotten login password with an SMS code; the next login checks the new one. */
public class ForgetPasswordTest extends AppTest {

    @Test
    public void resetPasswordWithSmsCodeThenLoginWithIt() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        String userId = MyApplication.getCurrentUserId();
        AppRunner.reset();

        IndexLoginActivity login = AppRunner.start(IndexLoginActivity.class, new Intent());
        IndexForgetPwdActivity forget = opens(login, R.id.tvLoginForget, IndexForgetPwdActivity.class);
        type(forget, R.id.edtForgetPhoneEmail, mobile);
        String code = AccountSteps.smsCode(forget, R.id.btnForgetCode, mobile);
        // Picks a code that is sure to differ from the real one: 654321 if the real code is
        // 123456, otherwise 123456.
        type(forget, R.id.edtForgetCode, code.equals("123456") ? "654321" : "123456");
        tap(forget, R.id.btnForget);
        expectMessage("验证码错误");
        type(forget, R.id.edtForgetCode, code);
        // With the correct code typed, the same button now advances to the reset screen.
        IndexReSetPwdActivity reset = opens(forget, R.id.btnForget, IndexReSetPwdActivity.class);

        type(reset, R.id.edtResetPassword, "new12345");
        type(reset, R.id.edtResetPasswordAgain, "new54321");
        tap(reset, R.id.btnReset);
        expectMessage("两次密码不一致");
        type(reset, R.id.edtResetPasswordAgain, "new12345");
        tap(reset, R.id.btnReset);
        expectMessage("密码重置成功");
        assertTrue(reset.isFinishing());
        // After the reset the app still holds the same user id, so no new account was made.
        assertEquals(userId, MyApplication.getCurrentUserId());

        AppRunner.reset();
        LoginTest.login(mobile, "abc12345");
        // The old password is refused and the failed try is counted in the dialog's
        // remaining-chances text.
        AccountSteps.dialogSays("您还剩下4次机会");
        AppRunner.reset();
        IndexLoginActivity again = LoginTest.login(mobile, "new12345");
        expectMessage("登录成功");
        assertTrue(again.isFinishing());
        assertEquals(userId, MyApplication.getCurrentUserId());
    }
}
