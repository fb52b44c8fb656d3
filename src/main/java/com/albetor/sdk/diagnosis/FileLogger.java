/*
 * Writes each access-log line to a file as UTF-8, followed by a newline. DiagnosisSession
 * registers it with AccessLog and closes it when diagnosis ends. If the file cannot be opened,
 * every call does nothing, and after close any further lines are dropped.
 */
package com.albetor.sdk.diagnosis;

import com.albetor.sdk.network.accesslog.AccessLogListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 访问日志
 *
 */
final class FileLogger implements AccessLogListener {
    private final FileOutputStream outputStream;
    private final AtomicBoolean closed;

    /**
     * FileOutputStream truncates an existing file; any exception, such as a missing directory,
     * leaves the stream null.
     */
    public FileLogger(String accessLogPath) {
        FileOutputStream outputStream1;
        try {
            outputStream1 = new FileOutputStream(accessLogPath);
        } catch (Exception e) {
            outputStream1 = null;
        }
        this.outputStream = outputStream1;
        this.closed = new AtomicBoolean(false);
    }

    /**
     * 关闭日志
     */
    public final void close() {
        if (this.outputStream == null || this.closed.get()) {
            return;
        }
        this.closed.set(true);
        try {
            this.outputStream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 写入一条日志
     * @param line 一行参数
     */
    @Override
    public final void onLine(String line) {
        if (this.outputStream == null || this.closed.get()) {
            return;
        }
        try {
            // Write errors are ignored, and the line and its newline are two separate unbuffered
            // writes.
            this.outputStream.write(line.getBytes("utf-8"));
            this.outputStream.write("\n".getBytes());
        } catch (IOException ignored) {
        }
    }
}
