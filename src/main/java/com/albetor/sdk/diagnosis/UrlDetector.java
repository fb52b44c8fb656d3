/*
 * Checks a URL by sending a GET through the configured proxy and taking its timings from the
 * access log line that the request produces. detect registers a ResponseListener on AccessLog
 * before the request, waits on a latch that the listener releases when a line contains the URL,
 * and removes the listener afterwards. fillResult copies the parsed log fields into the shared
 * result object. With no proxy, or on any exception, the result holds only the URL and start time.
 */
package com.albetor.sdk.diagnosis;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.albetor.sdk.network.accesslog.AccessLog;
import com.albetor.sdk.network.accesslog.AccessLogListener;
import com.albetor.sdk.util.ProxyUtil;
import com.albetor.sdk.util.TagUtil;

public final class UrlDetector {
    private static final String TAG = TagUtil.makeTag("URLDetector");

    /**
     * URL 检测：经代理请求URL，并从访问日志中收集检测结果
     */
    public static UrlDetectResult detect(String url) {
        final UrlDetectResult result = new UrlDetectResult(url);
        result.startTime = System.currentTimeMillis();

        try {
            HttpURLConnection urlConn = openProxyConnection(url);
            if (urlConn != null) {
                final CountDownLatch latch = new CountDownLatch(1);
                final ResponseListener listener = new ResponseListener(url, latch, result);
                // The listener is added before the request is sent, so a log line written while
                // the request runs is not missed.
                AccessLog.getInstance().addListener(listener);

                try {
                    checkConnection(urlConn);
                    // Waits at most 20 seconds; after that the result is returned with whatever
                    // the listener has filled in.
                    boolean isTimeout = !latch.await(20, TimeUnit.SECONDS);
                } finally {
                    // Runs even when the request throws, so no listener stays attached to the
                    // shared AccessLog.
                    AccessLog.getInstance().removeListener(listener);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static boolean checkConnection(HttpURLConnection conn) {
        try {
            // Both timeouts are 10 seconds, which together stay within detect's 20-second wait.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                // The body is read and thrown away only for a 200 response; other codes still
                // count as success.
                while (is.read(buffer) != -1) {
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * Returns null both when ProxyUtil has no proxy and when the proxy cannot open this URL;
     * detect then skips the request.
     */
    private static HttpURLConnection openProxyConnection(String url) throws MalformedURLException, IOException {
        HttpURLConnection urlConn;
        Proxy proxy = ProxyUtil.getProxy();
        if (proxy != null) {
            urlConn = null;
            try {
                urlConn = (HttpURLConnection) new URL(url).openConnection(proxy);
                // A redirect response is taken as it is rather than followed to another address.
                urlConn.setInstanceFollowRedirects(false);
                return urlConn;
            } catch (UnsupportedOperationException e) {
                // the proxy cannot be used for this URL
            }

        } else {
            urlConn = null;
        }

        return urlConn;
    }

    private static void fillResult(UrlDetectResult result, String line) {
        DiagnosisRecord record = new DiagnosisRecord();
        if (!record.parseLine(line)) {
            // A line that does not parse sets only timeout to 578 and leaves every other field at
            // its default.
            result.timeout = 578;
        } else {
            result.ip = record.ip;
            result.timeout = record.timeout;
            result.url = record.url;
            result.dnsCost = record.dnsCost;
            result.name = record.name;

            result.connectCost = record.connectCost;
            result.sendCost = record.sendCost;

            result.recvCost = record.recvCost;
            result.waitCost = record.waitCost;

            result.delay = record.delay;
        }
    }

    /**
     * 监听URL日志
     */
    static final class ResponseListener implements AccessLogListener {
        private final String urlTag;
        private final CountDownLatch latch;
        private final UrlDetectResult result;

        public ResponseListener(String urlTag, CountDownLatch latch, UrlDetectResult result) {
            this.urlTag = urlTag;
            this.latch = latch;
            this.result = result;
        }


        /**
         * register and unregister attach and detach this listener on the same AccessLog singleton
         * that detect uses directly.
         */
        public final void register() {
            AccessLog.getInstance().addListener(this);
        }

        @Override
        public final void onLine(String line) {
            // Matches any line that contains the URL string; each such line overwrites the result
            // until the listener is removed, but only the first releases the waiting thread.
            if (line.contains(urlTag)) {
                fillResult(result, line);
                latch.countDown();
            }
        }


        public final void unregister() {
            AccessLog.getInstance().removeListener(this);
        }
    }


}
