/*
 * Signs up, which logs the user in, resets, logs in again, and expects two rows in the safe
 * centre's login log. Rows are counted by how often the device name "robolectric" appears in the
 * screen's text, and today's date must appear.
 */
package com.raldefen.ui2;

import static com.raldefen.AppRunner.expectMessage;
import static com.raldefen.ui2.AccountSteps.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** View my login log in the safe centre. */
public class LoginLogTest extends AppTest {

    @Test
    public void loginLogListsEachLogin() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        AppRunner.reset();
        LoginTest.login(mobile, "abc12345");
        expectMessage("登录成功");

        MySafeCenterActivity centre = AppRunner.start(MySafeCenterActivity.class, new Intent());
        MySafeLoginLogActivity log = opens(centre, R.id.rlyLoginLog, MySafeLoginLogActivity.class);
        // Register and the later login: two rows, each with the device and the time.
        String[] texts = new String[1];
        // With limit -1, trailing empty pieces are kept, so n occurrences give n+1 pieces: 3
        // pieces means two rows. The text is kept in texts[0] for the assertion message.
        AppRunner.idleUntil(() -> (texts[0] = AppRunner.texts(log.getWindow().getDecorView())).split("robolectric", -1).length == 3, 10);
        // The wait's result is not checked, so this assertion fails with the last text when the
        // rows never came.
        assertEquals(texts[0], 3, texts[0].split("robolectric", -1).length);
        assertTrue(texts[0], texts[0].contains(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())));
    }
}
