/*
 * Changes the login password from the safety centre and then logs in with the new one. Input is
 * checked in this order: a mismatched confirmation, then the format, then the old password on the
 * server. Only after the right old password does the screen finish. The mobile and user id are
 * read before the change, so the final login can be matched to the same account.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.opens;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;

import org.junit.Test;

/** Change my login password by giving the old one. */
public class ChangeLoginPasswordTest extends AppTest {

    @Test
    public void changeLoginPasswordThenLoginWithIt() throws Exception {
        MySafeCenterActivity centre = AccountSteps.safeCentre("abc12345");
        String mobile = MyApplication.getUserInfo().getUserBaseInfo().getTelNO();
        String userId = MyApplication.getCurrentUserId();
        MySafeLoginPswActivity change = opens(centre, R.id.rlyLoginPsw, MySafeLoginPswActivity.class);

        type(change, R.id.edtOldLoginPsw, "abc12345");
        type(change, R.id.edtNewPsw, "new12345");
        type(change, R.id.edtConfirmPsw, "new54321");
        tap(change, R.id.btnSubmit);
        expectMessage("两次输入的新登录密码不一致");
        type(change, R.id.edtNewPsw, "newpassword");
        type(change, R.id.edtConfirmPsw, "newpassword");
        tap(change, R.id.btnSubmit);
        // Letters alone fail the format rule, even when both entries match.
        expectMessage("密码格式必须为6-16个字符+数字");
        type(change, R.id.edtOldLoginPsw, "xyz12345");
        type(change, R.id.edtNewPsw, "new12345");
        type(change, R.id.edtConfirmPsw, "new12345");
        tap(change, R.id.btnSubmit);
        // Well-formed input reaches the server, which rejects the wrong old password and leaves
        // the screen open.
        expectMessage("原登录密码错误");
        assertFalse(change.isFinishing());

        type(change, R.id.edtOldLoginPsw, "abc12345");
        tap(change, R.id.btnSubmit);
        expectMessage("修改成功");
        assertTrue(change.isFinishing());

        // Logs out so that the login below must succeed with the new password.
        AppRunner.reset();
        IndexLoginActivity login = LoginTest.login(mobile, "new12345");
        expectMessage("登录成功");
        assertTrue(login.isFinishing());
        // The same user id shows the new password belongs to the account that changed it.
        assertEquals(userId, MyApplication.getCurrentUserId());
    }
}
