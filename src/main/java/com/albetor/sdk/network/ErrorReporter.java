/*
 * Process-wide singleton that logs SDK errors as warnings under one tag; HttpSender and
 * ProxyController pass their caught exceptions here.
 */
package com.albetor.sdk.network;

import android.util.Log;

import com.albetor.sdk.util.TagUtil;

/**
 * SDK 内部错误上报：写入系统日志
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    private static final String TAG = TagUtil.makeTag("ErrorReporter");

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public final void report(Throwable e) {
        Log.w(TAG, e);
    }
}
