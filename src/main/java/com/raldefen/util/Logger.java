/*
 * Forwards info-level messages to android.util.Log under the caller's tag.
 */
package com.raldefen.util;

import android.util.Log;

public class Logger {

    public static void logInfo(String tag, String message){
        Log.i(tag, message);
    }

}
