/*
 * Checks the request envelope end to end by pointing a real UserApi.sendSmsCode call, through the
 * "raldefen.server" system property, at a local HttpServer that captures the body. The test reads
 * UUId from the outer JSON, derives the key from it with JNIUtil, decrypts Param, and checks the
 * method name, system name and nested Data. The property is put back in finally, so later tests
 * see the address they had before.
 */
package com.raldefen.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.raldefen.util.CryptoUtil;
import com.raldefen.util.JNIUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a request class sends through ApiClient: {"Param": 3DES(inner), "UUId": uuid}, where the
 * key is the one the native library derives from that UUId. A local server takes the request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {

    @Test
    public void requestDecryptsWithTheKeyOfItsUUId() throws Exception {
        // A one-element array lets the handler lambda store the body, since a lambda can only
        // capture effectively final locals.
        final String[] body = new String[1];
        // The handler runs on the server's thread; counting down only after body[0] is stored
        // makes the await a safe point to read it.
        final CountDownLatch received = new CountDownLatch(1);
        // Port 0 takes any free port, which is read back through getAddress to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/project/DoD", exchange -> {
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Status 500 with length -1 sends no body: only what the client sent is checked, not
            // how it handles the reply.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        String setting = System.getProperty("raldefen.server");
        System.setProperty("raldefen.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/project/DoD");
        try {
            // The result callback does nothing; below, only the mobile number and type 1 are
            // checked, arriving as TelNo and the string "1".
            new UserApi(call -> { }, new Handler(Looper.getMainLooper())).sendSmsCode(114, "", "13800000000", 1);
            assertTrue(received.await(10, TimeUnit.SECONDS));

            JSONObject outer = new JSONObject(body[0]);
            String uuid = outer.getString("UUId");
            JSONObject inner = new JSONObject(CryptoUtil.decrypt(JNIUtil.get3Deskey(null, uuid), outer.getString("Param")));
            assertEquals("sms_send", inner.getString("MethodName"));
            assertEquals("Android", inner.getString("SystemName"));
            // Data travels as a JSON string inside the inner object, so it is parsed a second
            // time.
            JSONObject data = new JSONObject(inner.getString("Data"));
            assertEquals("13800000000", data.getString("TelNo"));
            assertEquals("1", data.getString("Type"));
        } finally {
            server.stop(0);
            // A null means the property was unset before; System.setProperty throws on a null
            // value, so it is cleared instead.
            if (setting == null) {
                System.clearProperty("raldefen.server");
            } else {
                System.setProperty("raldefen.server", setting);
            }
        }
    }
}
