/*
 * Drives the two in-app web screens, ADWebViewActivity and PublicWebViewActivity, under
 * Robolectric, where WebViews load nothing, so each test checks only what the screen sets up
 * around the page. Page URLs come from page(), which points at the local server AppRunner runs.
 * callFromPage imitates a page's bridge call by invoking the screen's AndroidBridge interface.
 * activityPage builds the launch intent that the app's own callers build, so the tests start the
 * screen with the app's real extras.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.util.UiHelper;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;

/**
 * In-app web pages. WebViews load nothing here, so the tests check what the screen sets up:
 * its title, the URL it loads, and what the page's bridge calls and links do.
 */
public class WebPageTest extends AppTest {

    @Before
    public void forgetEarlierStarts() {
        AppRunner.forgetStarted();
    }

    /**
     * Builds the URL a screen is expected to load: the loopback address, the port of AppRunner's
     * server, then /page/ and the name. Tests compare shadowOf(web).getLastLoadedUrl() with this
     * same string, so both the loaded URL and the expected one must come from here.
     */
    private static String page(String name) throws Exception {
        return "http://127.0.0.1:" + AppRunner.server().port() + "/page/" + name;
    }

    /** What a page's WebViewJavascriptBridge.callHandler(name, data) does: it reaches the screen through the bridge port. */
    private static void callFromPage(WebView web, String name, String data) throws Exception {
        Object port = shadowOf(web).getJavascriptInterface("AndroidBridge");
        // The method is found reflectively on the interface object, and setAccessible lets the
        // call through even if that object's class is not public; the third argument is passed
        // empty.
        Method send = port.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(port, name, data, "");
        // Idling the main looper runs whatever the bridge call posted to the UI thread, so the
        // assertions after a call see the screen's changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the app's callers (banners, notices, links) build through UiHelper.openAdWebView. */
    private static Intent activityPage(String title, String url) throws Exception {
        // A real caller screen is started so openAdWebView has an activity to start from; the
        // intent it started is taken back for the test to launch ADWebViewActivity with.
        MySettingActivity caller = AppRunner.start(MySettingActivity.class, new Intent());
        UiHelper.getInstance().openAdWebView(caller, title, url);
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void activityPageLoadsItsUrlAndAnswersTheBridge() throws Exception {
        ADWebViewActivity ad = AppRunner.start(ADWebViewActivity.class, activityPage("新手活动", page("activity")));
        WebView web = ad.findViewById(R.id.bwvAdPage);
        assertEquals(page("activity"), shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRunner.texts(ad.getWindow().getDecorView()).contains("新手活动"));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ivRight).getVisibility());

        callFromPage(web, "setTitleComponent", "规则");
        assertEquals(View.VISIBLE, ((TextView) ad.findViewById(R.id.btnRight)).getVisibility());
        assertEquals("规则", ((TextView) ad.findViewById(R.id.btnRight)).getText().toString());
        // An empty title hides the right-hand button again, while a non-empty one shows it with
        // that text.
        callFromPage(web, "setTitleComponent", "");
        assertEquals(View.GONE, ((TextView) ad.findViewById(R.id.btnRight)).getVisibility());

        callFromPage(web, "ToAppFeedBack", "");
        // ToAppFeedBack starts the feedback screen but leaves the web screen open; only ColseWeb
        // finishes it.
        assertEquals(MySettingFeedbackActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ad.isFinishing());
        callFromPage(web, "ColseWeb", "");
        assertTrue(ad.isFinishing());
    }

    @Test
    public void contractPageHasNoShareAndAdvertPageGoesOnToMain() throws Exception {
        ADWebViewActivity contract = AppRunner.start(ADWebViewActivity.class,
                activityPage("借款协议", page("contract")).putExtra("enterType", 1));
        assertEquals(View.GONE, contract.findViewById(R.id.ivRight).getVisibility());
        contract.onBackPressed();
        assertTrue(contract.isFinishing());
        assertNull(shadowOf(contract).getNextStartedActivity());

        PublicWebViewActivity advert = AppRunner.start(PublicWebViewActivity.class, new Intent()
                .putExtra("url", page("advert")).putExtra("fromad", true));
        advert.onBackPressed();
        assertTrue(advert.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publicPageLoadsItsUrlAndTurnsAppLinksIntoScreens() throws Exception {
        PublicWebViewActivity agreement = AppRunner.start(PublicWebViewActivity.class, new Intent()
                .putExtra("url", page("agreement")).putExtra("title", "服务协议"));
        WebView web = agreement.findViewById(R.id.wvLoad);
        assertEquals(page("agreement"), shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRunner.texts(agreement.getWindow().getDecorView()).contains("服务协议"));

        // shouldOverrideUrlLoading is called directly on the screen's WebViewClient: false leaves
        // the WebView to load the URL itself, and true means the screen handled the link.
        WebViewClient links = shadowOf(web).getWebViewClient();
        assertFalse(links.shouldOverrideUrlLoading(web, page("faq")));
        // A page path of ToChangeCard is taken over and opens the change-card screen, with the web
        // screen still open; clickJoin is taken over and finishes it.
        assertTrue(links.shouldOverrideUrlLoading(web, page("ToChangeCard")));
        assertEquals(MyWithDrawChangeCardInfoActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertFalse(agreement.isFinishing());
        assertTrue(links.shouldOverrideUrlLoading(web, page("clickJoin")));
        assertTrue(agreement.isFinishing());
    }
}
