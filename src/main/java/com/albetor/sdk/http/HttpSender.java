/*
 * Base for one-shot POST uploads: subclasses supply an HttpEntity, and send streams it over
 * HttpURLConnection with the entity's content type. Any failure is logged through ErrorReporter
 * under the sender's name.
 */
package com.albetor.sdk.http;

import com.albetor.sdk.network.ErrorReporter;

import org.apache.http.HttpEntity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 POST 发送 createEntity() 给出的内容
 */
public abstract class HttpSender {
    private final String name;

    protected HttpSender(String name) {
        this.name = name;
    }

    protected abstract HttpEntity createEntity();

    /**
     * 成功（2xx）时为 true
     */
    public final boolean send(String url) {
        HttpEntity entity = createEntity();
        if (entity == null) {
            // A subclass that cannot build its body gets false without any network call.
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            try (OutputStream out = conn.getOutputStream()) {
                entity.writeTo(out);
            }
            // Integer division keeps only the status class: 204/100 = 2 counts as success, and
            // 302/100 = 3 does not.
            return conn.getResponseCode() / 100 == 2;
        } catch (Exception e) {
            // The name and URL are wrapped into the logged exception so that failures from
            // different senders can be told apart.
            ErrorReporter.getInstance().report(new Exception(name + " " + url, e));
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
