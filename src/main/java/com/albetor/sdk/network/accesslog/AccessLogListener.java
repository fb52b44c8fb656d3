/*
 * Callback for each complete log line, invoked on the dispatcher's thread.
 */
package com.albetor.sdk.network.accesslog;

public interface AccessLogListener {
    public void onLine(String msg);
}
