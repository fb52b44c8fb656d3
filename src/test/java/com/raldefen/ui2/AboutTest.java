/*
 * UI tests of the about screen, the help page and the server config screen, run through AppRunner
 * against the test server. Before each test, messages left from earlier ones are forgotten; after
 * each, a preference is reset and any extra server the test started is stopped. other is a second
 * Server that the custom URL points at, and site is a bare HttpServer serving only a version file.
 * openAbout reaches the about screen by clicking through settings, as a user does.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.config.ApiConfig;
import com.raldefen.util.PreferenceHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;

import server.Server;

/**
 * Settings > about (platform introduction, version, version check), usage help, and the
 * server switch behind six taps on the icon. The switch's custom URL only ever points at this machine.
 */
public class AboutTest extends AppTest {

    /**
     * Set only by customServerUrlIsWhereTheAppThenTalks and otherwise null, hence the null check
     * in the After method.
     */
    private Server other;
    /**
     * Set only by newerVersionOffersTheDownload.
     */
    private HttpServer site;

    @Before
    public void forgetEarlierMessages() throws Exception {
        // Messages from an earlier test would otherwise satisfy message() or expectMessage.
        AppRunner.forgetMessages();
    }

    @After
    public void backToTheStandIn() {
        PreferenceHelper.getInstance().putString("", "");
        if (other != null) {
            other.stop();
        }
        if (site != null) {
            site.stop(0);
        }
    }

    /**
     * forgetStarted comes before the click, so next returns the screen the About row opens and not
     * one started while settings came up.
     */
    private static MySettingAboutActivity openAbout() throws Exception {
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        AppRunner.forgetStarted();
        settings.findViewById(R.id.tvAbout).performClick();
        return (MySettingAboutActivity) AppRunner.next(settings);
    }

    @Test
    public void aboutShowsIntroductionVersionAndOpensItsPages() throws Exception {
        MySettingAboutActivity about = openAbout();
        TextView desc = about.findViewById(R.id.tvDesc);
        // The introduction text arrives over the network, so the looper runs until it shows, for
        // up to 10 s.
        assertTrue(AppRunner.idleUntil(() -> desc.getText().toString().equals("网络借贷信息中介平台"), 10));
        assertEquals("Copyright", ((TextView) about.findViewById(R.id.tvCopyright)).getText().toString());
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        AppRunner.forgetStarted();
        AppRunner.click(about.getWindow().getDecorView(), "平台介绍");
        Intent intro = shadowOf(about).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), intro.getComponent().getClassName());
        // The introduction page is served from the test server's own port, at /page/about.
        assertEquals("http://127.0.0.1:" + AppRunner.server().port() + "/page/about", intro.getStringExtra("url"));
        assertEquals("平台介绍", intro.getStringExtra("title"));

        // Against the test server the version is current, so the check toasts "已是最新版本" and the
        // new-version badge stays invisible.
        about.findViewById(R.id.layVersion).performClick();
        AppRunner.expectMessage("已是最新版本");
        assertTrue(AppRunner.idleUntil(() -> about.findViewById(R.id.tvNewVersion).getVisibility() == View.INVISIBLE, 10));

        // Five taps must start nothing and the sixth opens the config screen; both halves are
        // checked so the count cannot drift either way.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.ivAboutIcon).performClick();
        }
        assertNull(shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.ivAboutIcon).performClick();
        assertEquals(MySettingConfigActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpOpensTheOfflinePage() throws Exception {
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        AppRunner.forgetStarted();
        settings.findViewById(R.id.tvHelp).performClick();
        PublicWebViewActivity help = (PublicWebViewActivity) AppRunner.next(settings);
        // Help is loaded from the app's assets, not from a server, so it needs no network.
        assertEquals("file:///android_asset/help_noun.html", shadowOf((android.webkit.WebView) help.findViewById(R.id.wvLoad)).getLastLoadedUrl());
        assertTrue(AppRunner.texts(help.getWindow().getDecorView()).contains("使用帮助"));
    }

    @Test
    public void customServerUrlIsWhereTheAppThenTalks() throws Exception {
        MySettingConfigActivity config = AppRunner.start(MySettingConfigActivity.class, new Intent());
        // With the address field empty, choosing the test option asks for a custom URL and leaves
        // the address alone.
        config.findViewById(R.id.rbtnTest).performClick();
        assertEquals("输入自定义URL", AppRunner.message());
        // The online option must not leave the app on an address containing "example".
        config.findViewById(R.id.rbtnOnlineAdd).performClick();
        assertFalse(ApiConfig.getBaseUrl().contains("example"));

        // Port 0 lets Server choose a free port; other.url() is its full API address.
        other = Server.start(0);
        ((EditText) config.findViewById(R.id.edtAdd)).setText(other.url());
        config.findViewById(R.id.rbtnTest).performClick();
        assertEquals(other.url(), ApiConfig.getBaseUrl());
        String mobile = AppRunner.newMobile();
        IndexRegisterActivity register = AppRunner.start(IndexRegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.edtRegisterPhone)).setText(mobile);
        register.findViewById(R.id.tv_Get_MsgCode).performClick();
        // The SMS code landing on other and not on AppRunner.server() shows that requests now go
        // to the custom URL.
        assertTrue(AppRunner.idleUntil(() -> other.smsCode(mobile) != null, 10));
        assertNull(AppRunner.server().smsCode(mobile));

        config = AppRunner.start(MySettingConfigActivity.class, new Intent());
        // An empty user id is refused first; "1234" is then accepted and becomes the current user
        // id.
        config.findViewById(R.id.btnSubmitUid).performClick();
        assertEquals("userid不能为空", AppRunner.message());
        ((EditText) config.findViewById(R.id.edtUid)).setText("1234");
        config.findViewById(R.id.btnSubmitUid).performClick();
        assertEquals("设置成功", AppRunner.message());
        assertEquals("1234", MyApplication.getCurrentUserId());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // Serves version 2, newer than the "1.0" shown on the about screen, so an update must be
        // offered.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/mobileapp/version.xml", exchange -> {
            byte[] xml = "<update><version>2</version><url>http://127.0.0.1/app.apk</url></update>".getBytes();
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
        });
        site.start();
        MySettingConfigActivity config = AppRunner.start(MySettingConfigActivity.class, new Intent());
        ((EditText) config.findViewById(R.id.edtAdd)).setText("http://127.0.0.1:" + site.getAddress().getPort() + "/api/project/DoD");
        config.findViewById(R.id.btnSubmit).performClick();

        MySettingAboutActivity about = openAbout();
        View badge = about.findViewById(R.id.tvNewVersion);
        // The version check runs when the screen opens; the badge turns visible once it finds the
        // newer version.
        assertTrue(AppRunner.idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10));
        about.findViewById(R.id.layVersion).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.dialogTexts().contains("发现新版本"), 10));
        AppRunner.forgetStarted();
        // Choosing update opens the download URL from the version file as a VIEW intent.
        AppRunner.clickInDialog("立即更新");
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());
    }
}
