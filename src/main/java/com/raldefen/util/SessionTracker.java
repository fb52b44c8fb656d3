package com.raldefen.util;

import android.app.Activity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Network failure messages. A screen's requests that fail together show their message once;
 * it can show again after the next onResume.
 */
public class SessionTracker {
    private static String lastMessage;

    public static void showMessage(Activity activity, String message) {
        if (message != null && !message.equals(lastMessage)) {
            lastMessage = message;
            MessageUtils.showSnackbar(message);
        }
    }

    public static void onResume() {
        lastMessage = null;
    }

    public static String getErrorMessage(IOException e) {
        if (e instanceof SocketTimeoutException)
            return "网络连接超时，请稍后重试";
        if (e instanceof UnknownHostException || e instanceof ConnectException)
            return "网络连接失败，请检查网络设置";
        return "请求失败";
    }
}
