/*
 * Static pass-through that opens a URLConnection exactly as url.openConnection() would.
 */
package com.albetor.sdk.instrumentation;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * URLConnection 的统一入口
 */
public final class HttpInstrumentation {

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
