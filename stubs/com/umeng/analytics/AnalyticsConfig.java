// Stand-in for the Umeng analytics config: calls are accepted and do nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean enable) {
    }
}
