/*
 * Checks the diagnosis code against a local HTTP site that answers every path with status 200 and
 * body "ok", with the proxy started before each test and its current controller released after it.
 * One test checks what UrlDetector returns for the live site and for a port nothing listens on.
 * The other runs a whole diagnosis of that site and host and reads back the JSON report file that
 * the callback names.
 */
package com.albetor.sdk.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.albetor.sdk.config.diagnosis.DiagnosisTargets;
import com.albetor.sdk.proxy.Proxy;
import com.albetor.sdk.proxy.ProxyController;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagnosisTest {

    private HttpServer site;
    private String siteUrl;

    @Before
    public void startSiteAndProxy() throws Exception {
        // Port 0 lets the system pick a free port, so siteUrl is built below from the port
        // actually bound.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            // The length 2 is the byte count of "ok".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        site.start();
        siteUrl = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
        Proxy.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        site.stop(0);
        if (ProxyController.getCurrent() != null) {
            ProxyController.getCurrent().release();
        }
    }

    @Test
    public void urlDetectorReadsStatusFromProxyAccessLog() throws Exception {
        UrlDetectResult reachable = UrlDetector.detect(siteUrl);
        // The result's timeout field holds the HTTP status here: 200 for the live site, and 502
        // below when the target port refuses.
        assertEquals(200, reachable.timeout);
        assertEquals("127.0.0.1", reachable.ip);

        int closedPort;
        // Binding port 0 and closing the socket at once gives a port with nothing listening, so
        // the request to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(502, UrlDetector.detect("http://127.0.0.1:" + closedPort + "/").timeout);
    }

    @Test
    public void diagnosisOfLocalTargetsWritesReport() throws Exception {
        DiagnosisTargets targets = new DiagnosisTargets();
        targets.urls.add(siteUrl);
        targets.hosts.add("127.0.0.1");
        // A one-element array lets the callback lambda hand back the report path.
        final String[] path = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        DiagnosisHelper.diagnoseWithTargets(ProxyController.getCurrent(), RuntimeEnvironment.getApplication(), p -> {
            path[0] = p;
            done.countDown();
        }, targets);
        // Waits up to 60 s for the callback; if it never fires, path[0] stays null and the assert
        // fails first.
        assertTrue(done.await(60, TimeUnit.SECONDS));

        // The report file is decoded as GB2312 before it is parsed as JSON.
        JSONObject report = new JSONObject(new String(Files.readAllBytes(Paths.get(path[0])), "GB2312"));
        assertEquals("yes", report.getString("accelerate"));
        assertEquals(0, report.getJSONObject("ping_info").getJSONArray("masp").getJSONObject(0).getInt("packetLoss"));
        JSONObject detect = report.getJSONArray("url_detect_info").getJSONObject(0);
        assertEquals(200, detect.getJSONObject("accelerate").getInt("status"));
        assertEquals(200, detect.getJSONObject("bypass").getInt("status"));
        assertEquals("bypass", detect.getJSONObject("bypass").getString("name"));
    }
}
