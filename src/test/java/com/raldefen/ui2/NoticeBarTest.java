/*
 * Checks the login page's notice bar and the bridge calls an in-app web page makes. Before each
 * test the recorded starts are forgotten, so AppRunner.started sees only screens that test opened.
 * pageCalls reaches the object the web view registered as AndroidBridge through reflection and
 * then runs the main looper, so the screen it starts is recorded before the checks.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.bean.AppImageModel;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;

/** A page's notice bar, and the links an in-app web page follows into the app's screens. */
public class NoticeBarTest extends AppTest {

    @Before
    public void forgetEarlierStarts() {
        AppRunner.forgetStarted();
    }

    @Test
    public void loginPageNoticeLeadsToRegister() {
        IndexLoginActivity login = AppRunner.start(IndexLoginActivity.class, new Intent());
        // The bar is shown only once its notice has arrived, so the test waits for it to become
        // visible.
        TextView bar = login.getAfficheView();
        assertTrue(AppRunner.idleUntil(() -> bar.getVisibility() == View.VISIBLE, 10));
        assertEquals("新用户注册送50元红包", bar.getText().toString());
        bar.performClick();
        AppRunner.started(IndexRegisterActivity.class);
    }

    /** What the page's script does: AndroidBridge.send(name, data, callbackId). */
    private static void pageCalls(ADWebViewActivity page, String name, String data) throws Exception {
        // The bridge is looked up on the page's web view by the name the script uses.
        Object bridge = shadowOf(page.webView).getJavascriptInterface("AndroidBridge");
        // send is found by its three String parameters and made accessible so the test can call it
        // directly.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, name, data, "");
        // Idling the main looper lets the work the bridge posts run before the caller checks what
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webPageLinksOpenScreensAndAskToLogInFirstWhereNeeded() throws Exception {
        // The activity page's address is built from the server URL by swapping its API path for
        // the page path.
        AppImageModel model = new AppImageModel("活动", AppRunner.server().url().replace("api/project/DoD", "page/activity1"));
        ADWebViewActivity page = AppRunner.start(ADWebViewActivity.class, new Intent().putExtra("arg1", model));

        pageCalls(page, "ToAppTopUp", "");
        // Before sign-up, top up sends the user to login, marked as coming from main.
        assertEquals("main", AppRunner.started(IndexLoginActivity.class).getStringExtra("where_from"));

        // TypeId picks the screen: 1 opens the new-style detail with the id, 18 the old-style
        // detail with the type as an int extra.
        pageCalls(page, "ToAppScatteredDetails", "{\"Id\":\"P1001\",\"TypeId\":1,\"SubTypeId\":1,\"ProfitTypeId\":1}");
        assertEquals("P1001", AppRunner.started(InvestObjectDetailsActivity.class).getStringExtra("id"));
        pageCalls(page, "ToAppScatteredDetails", "{\"Id\":\"P1002\",\"TypeId\":18,\"SubTypeId\":1,\"ProfitTypeId\":1}");
        assertEquals(18, AppRunner.started(OldInvestProjectDetailsActivity.class).getIntExtra("type", 0));

        AppRunner.signUp("abc12345");
        // After sign-up the same call opens top up directly.
        pageCalls(page, "ToAppTopUp", "");
        AppRunner.started(MyTopUpActivity.class);

        // ColseWeb, spelled as the page sends it, opens the main screen with enterType 0 and
        // finishes the web page.
        pageCalls(page, "ColseWeb", "");
        assertEquals(0, AppRunner.started(MainActivity.class).getIntExtra("enterType", -1));
        assertTrue(page.isFinishing());
    }
}
