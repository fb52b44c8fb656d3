/*
 * Process-wide entry point that owns one LogDispatcher for its whole life and at most one
 * AccessLogReader at a time. Callers open a file and then start. stop discards the reader, so a
 * later open can target a different file.
 */
package com.albetor.sdk.network.accesslog;

import com.albetor.sdk.util.TagUtil;

public final class AccessLog {
    private static final String TAG = TagUtil.makeTag("Accesslog");

    private final LogDispatcher dispatcher;
    private AccessLogReader reader;

    private AccessLog() {
        dispatcher = new LogDispatcher();
    }

    public static AccessLog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void addListener(AccessLogListener listener) {
        if (listener != null)
            dispatcher.registerListener(listener);
    }

    /**
     * Ignored while a reader exists; call stop first to switch files.
     */
    public final void open(String logFileName) {
        Object[] o = { logFileName };
        if (reader == null)
            reader = new AccessLogReader(logFileName, dispatcher);
    }

    public final void start() {
        if (reader != null)
            reader.start();
    }

    public final void removeListener(AccessLogListener l) {
        dispatcher.unregisterListener(l);
    }


    /**
     * True when no reader is open or when the base name differs, compared case-insensitively.
     */
    public final boolean isDifferentFile(String fileName) {
        if (this.reader == null ||!this.reader.getFileName().equalsIgnoreCase(fileName))
            return true;
        return false;
    }

    public final void stop() {
        if (reader != null) {
            reader.stop();
            reader = null;
        }
    }

    static final class InstanceHolder {
        // Singleton created when the holder class is first loaded
        private static AccessLog INSTANCE = new AccessLog();

        private InstanceHolder() {}
    }
}
