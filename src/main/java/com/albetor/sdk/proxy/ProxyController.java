/*
 * Runs a plain HTTP forward proxy on a system-chosen loopback port. A daemon thread accepts
 * clients, and each client gets its own thread that rewrites the request to origin form with
 * Connection: close, forwards it and copies the reply back. Every request, failed or not, appends
 * one tab-separated line with its timings, byte count and connection count to the access log that
 * AccessLog reads. The started instance is published in a static field that Proxy, ProxyUtil and
 * getDeviceInfo read, and release clears it.
 */
package com.albetor.sdk.proxy;

import android.content.Context;

import com.albetor.sdk.config.SdkConfig;
import com.albetor.sdk.network.ConfigEntry;
import com.albetor.sdk.network.DeviceInfo;
import com.albetor.sdk.network.ErrorReporter;
import com.albetor.sdk.network.NetworkType;
import com.albetor.sdk.network.accesslog.AccessLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 本地 HTTP 代理：在 127.0.0.1 上转发请求，每个请求在访问日志中写一行（制表符分隔，
 * 字段顺序见 DiagnosisRecord.parseLine），访问日志由 AccessLog 读取分发。
 */
public final class ProxyController extends ProxyHost {
    private static final String LOCAL_HOST = "127.0.0.1";
    private static volatile ProxyController current;

    private final Context context;
    private final SdkConfig config;
    private final ConnectionPool connectionPool = new ConnectionPool();
    private final String accessLogPath;
    private ServerSocket serverSocket;
    /**
     * Read without a lock by serve threads and written only in reload, so a pattern from
     * setHostPattern stays inactive until reload copies it.
     */
    private volatile String hostPattern;
    private String pendingHostPattern;
    private PrintWriter debugLog;

    ProxyController(Context context, SdkConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        File dir = new File(this.context.getFilesDir(), "albetor");
        dir.mkdirs();
        this.accessLogPath = new File(dir, "access.log").getAbsolutePath();
    }

    public static ProxyController getCurrent() {
        return current;
    }

    /**
     * 启动代理并开始读取访问日志，失败时抛出 IOException
     */
    final void start() throws IOException {
        // Creates or truncates the access log so that AccessLog reads only this run's lines.
        new FileOutputStream(accessLogPath).close();
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // proxy local; getAddress reports the chosen port.
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName(LOCAL_HOST));
        // Set only after the bind succeeds, so a bind failure leaves current null and Proxy.start
        // records the exception.
        current = this;
        AccessLog.getInstance().open(accessLogPath);
        AccessLog.getInstance().start();
        Thread acceptor = new Thread(() -> {
            // The loop ends once release closes the socket: accept throws, the catch swallows it,
            // and the closed check stops the thread.
            while (!serverSocket.isClosed()) {
                try {
                    final Socket client = serverSocket.accept();
                    new Thread(() -> serve(client), "Albetor-Proxy-Conn").start();
                } catch (IOException e) {
                    // 关闭后退出
                }
            }
        }, "Albetor-Proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo(current.context);
    }

    @Override
    public final InetSocketAddress getAddress() {
        return isEnabled() ? new InetSocketAddress(LOCAL_HOST, serverSocket.getLocalPort()) : null;
    }

    public final boolean isEnabled() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    public final String getProxyState() {
        return isEnabled() ? "yes" : "no";
    }

    public final Context getContext() {
        return context;
    }

    public final SdkConfig getConfig() {
        return config;
    }

    /**
     * 下次 reload() 后生效；URL 与之匹配的请求不走加速通道（日志中记为 bypass），null 清除
     */
    public final synchronized void setHostPattern(String pattern) {
        pendingHostPattern = pattern;
    }

    public final synchronized void reload() {
        hostPattern = pendingHostPattern;
    }

    public final synchronized void startDebugLog(String path) {
        // Closing any earlier writer first keeps at most one debug file open.
        stopDebugLog();
        try {
            debugLog = new PrintWriter(new FileOutputStream(path), true);
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    public final synchronized void stopDebugLog() {
        if (debugLog != null) {
            debugLog.close();
            debugLog = null;
        }
    }

    private synchronized void debug(String line) {
        if (debugLog != null) {
            debugLog.println(System.currentTimeMillis() + " " + line);
        }
    }

    public final NetworkState getNetworkState() {
        return new NetworkState(NetworkType.getCurrent(context).getName());
    }

    /**
     * 每种网络下的加速节点：本机代理
     */
    public final Map<String, ConfigEntry> getConfigEntries() {
        // One entry keyed by the current network name, pointing at the loopback host and marked
        // available only while the socket is open.
        return Collections.singletonMap(getNetworkState().getKey(), new ConfigEntry(LOCAL_HOST, isEnabled()));
    }

    public final ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    /**
     * 停止代理与访问日志；之后 Proxy.start 会重新启动
     */
    public final void release() {
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
        AccessLog.getInstance().stop();
        stopDebugLog();
        if (current == this) {
            current = null;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        // Reads byte by byte up to LF and drops CR, so CRLF and a bare LF both end a line; at end
        // of stream it returns what was read, which is empty at the start.
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private void serve(Socket client) {
        // Incremented here and decremented in finally before the log line is written, so the
        // logged count covers only other requests still in flight.
        connectionPool.count.incrementAndGet();
        long start = System.currentTimeMillis();
        String method = "GET", url = "", host = "", ip = "";
        // Stays 502 unless a response status line is parsed, so failed forwards are logged as 502.
        int status = 502;
        // Slots: 0 DNS lookup, 1 connect, 2 sending the request, 3 relaying after the first read,
        // 4 waiting for the first response bytes.
        long[] costs = new long[5];
        long bytes = 0;
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] request = readLine(in).split(" ");
            method = request[0];
            url = request[1];
            URL target = new URL(url);
            host = target.getHost();
            StringBuilder head = new StringBuilder(method + " " + (target.getFile().isEmpty() ? "/" : target.getFile()) + " HTTP/1.1\r\n");
            int length = 0;
            // Headers are copied up to the blank line; Proxy-Connection and Connection are dropped
            // because the outgoing request gets its own Connection: close.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-length:")) {
                    // The last Content-Length header wins; without one the body is taken as empty.
                    length = Integer.parseInt(line.substring(15).trim());
                }
                if (!lower.startsWith("proxy-connection") && !lower.startsWith("connection")) {
                    head.append(line).append("\r\n");
                }
            }
            // Forcing close lets the relay loop end when the server closes its socket, without
            // parsing the response framing.
            head.append("Connection: close\r\n\r\n");
            byte[] body = new byte[length];
            // Loops because read may return fewer bytes than asked; an early end of stream aborts
            // with an IOException.
            for (int n = 0; n < length; ) {
                int r = in.read(body, n, length - n);
                if (r == -1) {
                    throw new IOException("request body truncated");
                }
                n += r;
            }
            long t = System.currentTimeMillis();
            try {
                InetAddress address = InetAddress.getByName(host);
                ip = address.getHostAddress();
                costs[0] = System.currentTimeMillis() - t;
                t = System.currentTimeMillis();
                try (Socket server = new Socket()) {
                    // A URL without an explicit port uses 80; connect and every later read time
                    // out after 10 seconds.
                    server.connect(new InetSocketAddress(address, target.getPort() == -1 ? 80 : target.getPort()), 10000);
                    server.setSoTimeout(10000);
                    costs[1] = System.currentTimeMillis() - t;
                    t = System.currentTimeMillis();
                    OutputStream out = server.getOutputStream();
                    out.write(head.toString().getBytes("ISO-8859-1"));
                    out.write(body);
                    out.flush();
                    costs[2] = System.currentTimeMillis() - t;
                    t = System.currentTimeMillis();
                    InputStream response = server.getInputStream();
                    byte[] buffer = new byte[8192];
                    int n = response.read(buffer);
                    costs[4] = System.currentTimeMillis() - t;
                    t = System.currentTimeMillis();
                    if (n > 0) {
                        // Takes the second space-separated token of the first 16 bytes: "HTTP/1.1
                        // 200 OK" gives 200.
                        status = Integer.parseInt(new String(buffer, 0, Math.min(n, 16), "ISO-8859-1").split(" ")[1].trim());
                    }
                    OutputStream toClient = c.getOutputStream();
                    // Starts with the chunk already read, then copies until the server closes; a
                    // first read of -1 skips the loop, and bytes counts all data sent to the
                    // client.
                    for (; n != -1; n = response.read(buffer)) {
                        toClient.write(buffer, 0, n);
                        bytes += n;
                    }
                    toClient.flush();
                    costs[3] = System.currentTimeMillis() - t;
                }
            } catch (IOException e) {
                debug(url + " " + e);
                // A 502 is written only while nothing has reached the client; once bytes were
                // relayed, a second status line would corrupt the response.
                if (bytes == 0) {
                    c.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        } finally {
            connectionPool.count.decrementAndGet();
        }
        debug(method + " " + url + " " + status);
        String pattern = hostPattern;
        // find searches the whole URL, so the pattern may match anywhere in it; with no pattern,
        // every request is labeled accelerate.
        String name = pattern != null && !pattern.isEmpty() && Pattern.compile(pattern).matcher(url).find() ? "bypass" : "accelerate";
        long delay = System.currentTimeMillis() - start;
        // The timestamp is start in seconds with a fraction; host, url and ip are quoted, and the
        // fixed zero columns keep the later fields in their positions.
        writeAccessLog((start / 1000.0) + "\t" + name + "\t" + method + "\t\"" + host + "\"\t\"" + url + "\"\t" + status
                + "\t" + costs[0] + "\t" + costs[1] + "\t" + costs[2] + "\t" + costs[3] + "\t" + costs[4] + "\t" + bytes
                + "\t0\t0\t" + delay + "\t0\t0\t0\t0\t\"" + ip + "\"\t0\t0\t0\t" + connectionPool.getConnectionCount());
    }

    /**
     * Synchronized so that lines from concurrent serve threads are appended whole, each through a
     * freshly opened append stream.
     */
    private synchronized void writeAccessLog(String line) {
        try (FileOutputStream out = new FileOutputStream(accessLogPath, true)) {
            out.write((line + "\n").getBytes("utf-8"));
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * 当前网络
     */
    public static final class NetworkState {
        private final String key;

        NetworkState(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }

    /**
     * 正在转发的连接
     */
    public static final class ConnectionPool {
        final AtomicInteger count = new AtomicInteger();

        public final int getConnectionCount() {
            return count.get();
        }
    }
}
