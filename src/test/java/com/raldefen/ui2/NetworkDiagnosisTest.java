package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.albetor.sdk.proxy.Proxy;
import com.albetor.sdk.proxy.ProxyController;
import com.albetor.sdk.proxy.ProxyPrefs;
import com.raldefen.AppRunner;
import com.raldefen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The diagnosis screen, opened after a connection error, runs the SDK's diagnosis and shows
 * per host and URL whether it got through, the device details and the error it was opened for.
 * The SDK's settings name this machine as target and report collector (its defaults name public sites).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisTest {

    /**
     * Config in force before the test, kept so proxyAsBefore can put it back; JUnit makes a new
     * instance per test, so each test keeps its own.
     */
    private String savedConfig;

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once for the class, before any test asks for the server's port.
        AppRunner.server();
    }

    @Before
    public void proxyWithLocalTargets() throws Exception {
        AppRunner.reset();
        String base = "http://127.0.0.1:" + AppRunner.server().port() + "/";
        ProxyPrefs prefs = ProxyPrefs.getInstance(RuntimeEnvironment.getApplication());
        savedConfig = prefs.getSavedConfig();
        prefs.putString("config", "{\"collectUrl\":\"" + base + "collect\",\"diagnosis\":{\"urls\":[\"" + base
                + "page/status\"],\"hosts\":[\"127.0.0.1\"]}}");
        restartProxy();
    }

    @After
    public void proxyAsBefore() {
        ProxyPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("config", savedConfig);
        restartProxy();
    }

    /**
     * Releases the current controller when there is one, then starts the proxy again; the null
     * check covers a run where no proxy is up yet.
     */
    private static void restartProxy() {
        if (ProxyController.getCurrent() != null) {
            ProxyController.getCurrent().release();
        }
        Proxy.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void diagnosisShowsWhatGotThroughAndTheError() throws Exception {
        String page = "http://127.0.0.1:" + AppRunner.server().port() + "/page/status";
        // The error extra is code and text joined by a full-width colon; the screen shows them
        // apart, as 103 and the text.
        NetworkDiagnosisActivity diagnosis = AppRunner.start(NetworkDiagnosisActivity.class,
                new Intent().putExtra("error", "103：当前网络不可用"));
        assertTrue(AppRunner.texts(diagnosis.getWindow().getDecorView()).contains("网络诊断"));
        TextView result = diagnosis.findViewById(R.id.tvNetResult);
        // The diagnosis counts as finished once loadingDialog is null; the wait is longer than
        // elsewhere because it covers the ping and both URL checks.
        assertTrue(AppRunner.idleUntil(() -> diagnosis.loadingDialog == null, 60));

        String lines = result.getText().toString();
        // The result holds a ping line for the host and bypass and accelerate lines for the URL;
        // each check passes the whole text as its failure message.
        assertTrue(lines, lines.contains("127.0.0.1 ping成功"));
        assertTrue(lines, lines.contains(page + " bypass成功"));
        assertTrue(lines, lines.contains(page + " accelerate成功"));
        String shown = AppRunner.texts(diagnosis.getWindow().getDecorView());
        assertEquals("103", ((TextView) diagnosis.findViewById(R.id.tvNetErrorCode)).getText().toString());
        assertEquals("当前网络不可用", ((TextView) diagnosis.findViewById(R.id.tvNetErrorInfo)).getText().toString());
        // The device part shows an Android version line and the build model.
        assertTrue(shown, shown.contains("Android "));
        assertEquals(android.os.Build.MODEL, ((TextView) diagnosis.findViewById(R.id.tvNetTelModel)).getText().toString());
    }
}
