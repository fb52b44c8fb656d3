/*
 * Checks both ways a user stops being logged in, driving real activities through the AppRunner
 * helpers. The first test logs out from settings only after a confirmation dialog, then checks
 * that the user id, user info and home cache are all cleared. The second points the app at a newly
 * started Server that holds no sessions and checks that the app falls back to the login screen.
 * Before each test AppRunner forgets earlier activity starts, so AppRunner.started sees only that
 * test's own.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.util.GestureUtil;

import org.junit.Before;
import org.junit.Test;

import server.Server;

/** Log out from the settings, or be logged out when the server no longer knows the session. */
public class LogoutTest extends AppTest {

    @Before
    public void forgetEarlierStarts() {
        AppRunner.forgetStarted();
    }

    @Test
    public void settingsLogOutAsksFirstThenForgetsTheUser() throws Exception {
        AppRunner.signUp("abc12345");
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        View logout = settings.findViewById(R.id.btnLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        // Cancelling the first dialog must leave the user id set, which shows that nothing is
        // cleared before the logout is confirmed.
        logout.performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("确定退出账号？"), 2));
        AppRunner.clickInDialog("取消");
        assertFalse(MyApplication.getCurrentUserId().isEmpty());

        logout.performClick();
        AppRunner.clickInDialog("确定");
        assertEquals("注销成功", AppRunner.message());
        assertEquals("", MyApplication.getCurrentUserId());
        assertNull(MyApplication.getUserInfo());
        assertNull(MyApplication.getHomeCache());
        assertTrue(settings.isFinishing());

        // A new settings screen opened after logout hides the logout button, so the button's
        // visibility follows the login state when the screen is created.
        MySettingActivity again = AppRunner.start(MySettingActivity.class, new Intent());
        assertEquals(View.GONE, again.findViewById(R.id.btnLogout).getVisibility());
    }

    @Test
    public void sessionTheServerNoLongerKnowsLogsOutToTheLoginScreen() throws Exception {
        UiSteps.signUpWithGesture("0125");
        String user = MyApplication.getCurrentUserId();
        // The server restarts and forgets every session.
        Server restarted = Server.start(0);
        // The current server address is saved so the finally block can put it back for the tests
        // that follow.
        String before = System.getProperty("raldefen.server");
        try {
            System.setProperty("raldefen.server", restarted.url());
            MainActivity main = AppRunner.start(MainActivity.class, new Intent().putExtra("enterType", 3));
            assertTrue(AppRunner.idleUntil(() -> MyApplication.getCurrentUserId().isEmpty(), 10));
            assertEquals("请先登录", AppRunner.message());
            // The user id was read before the restart because this gesture check needs it after
            // the app has cleared the id.
            assertFalse(GestureUtil.isGestureSet(user));
            assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            AppRunner.started(IndexLoginActivity.class);
            UiSteps.settle(); // the screens' other requests to the restarted server come back here
        } finally {
            System.setProperty("raldefen.server", before);
            restarted.stop();
        }
    }
}
