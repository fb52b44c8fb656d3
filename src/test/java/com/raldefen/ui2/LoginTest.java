/*
 * The login helper starts a fresh login screen, types a name and password, and taps login;
 * LoginLogTest uses it too. One test logs in with the mobile number and gets back the sign-up user
 * id. It then checks that the next login screen offers that mobile with focus and opens a dropdown
 * of accounts. The other test goes through the local format checks and an unknown user. It then
 * counts wrong passwords down from four chances left to a frozen account that the right password
 * no longer opens.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.dialogSays;
import static com.raldefen.ui2.AccountSteps.tap;
import static com.raldefen.ui2.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;

import org.junit.Test;

/** Log in with user name / mobile and password; failed attempts are counted. */
public class LoginTest extends AppTest {

    /** Logs in on a fresh login screen and returns it. */
    static IndexLoginActivity login(String name, String password) {
        // A new screen each call, so no earlier input or state carries over.
        IndexLoginActivity login = AppRunner.start(IndexLoginActivity.class, new Intent());
        type(login, R.id.edtLoginUserName, name);
        type(login, R.id.edtLoginPassword, password);
        tap(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void loginWithMobileAndPassword() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        // Kept from sign-up so the later login can be matched to the same user.
        String userId = MyApplication.getCurrentUserId();
        AppRunner.reset();

        IndexLoginActivity login = login(mobile, "abc12345");
        expectMessage("登录成功");
        // The login restores the same user id as at sign-up.
        assertEquals(userId, MyApplication.getCurrentUserId());
        assertTrue(login.isFinishing());
        // The next login screen offers the account just used.
        AppRunner.reset();
        IndexLoginActivity next = AppRunner.start(IndexLoginActivity.class, new Intent());
        assertEquals(mobile, ((EditText) next.findViewById(R.id.edtLoginUserName)).getText().toString());
        // The name field has the focus; Robolectric's getCurrentFocus() answers only what a test sets.
        shadowOf(next).setCurrentFocus(next.getWindow().getDecorView().findFocus());
        assertEquals(R.id.edtLoginUserName, next.getCurrentFocus().getId());
        tap(next, R.id.ivUserDropDown);
        // Tapping the arrow shows the accounts popup.
        assertTrue(AccountSteps.popup().isShown());
    }

    @Test
    public void wrongPasswordsCountDownToFrozenAccount() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        AppRunner.reset();

        IndexLoginActivity login = login(mobile, "abc 12345");
        // The space is reported before any format check.
        expectMessage("密码不允许包含空格");
        type(login, R.id.edtLoginPassword, "123456");
        tap(login, R.id.btnLogin);
        // Digits only fail the format rule, which needs letters with numbers.
        expectMessage("密码格式必须为6-16个字符+数字");
        type(login, R.id.edtLoginUserName, "13999999999");
        type(login, R.id.edtLoginPassword, "abc12345");
        tap(login, R.id.btnLogin);
        // An unknown mobile gets the same message a wrong password would give in general form.
        expectMessage("用户名或密码错误");

        type(login, R.id.edtLoginUserName, mobile);
        type(login, R.id.edtLoginPassword, "wrong123");
        tap(login, R.id.btnLogin);
        // The first wrong try leaves four chances, so the fifth freezes the account.
        dialogSays("您还剩下4次机会");
        tap(login, R.id.btnLogin);
        dialogSays("您还剩下3次机会");
        tap(login, R.id.btnLogin);
        dialogSays("您还剩下2次机会");
        tap(login, R.id.btnLogin);
        dialogSays("您还剩下1次机会");
        tap(login, R.id.btnLogin);
        dialogSays("账户已经被冻结");
        // Frozen: the right password no longer opens the account.
        type(login, R.id.edtLoginPassword, "abc12345");
        tap(login, R.id.btnLogin);
        // Once frozen, the correct password still gets the frozen message.
        dialogSays("账户已经被冻结");
        // An empty current user id means nobody is logged in.
        assertTrue(MyApplication.getCurrentUserId().isEmpty());
    }
}
