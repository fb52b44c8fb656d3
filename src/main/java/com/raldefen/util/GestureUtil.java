package com.raldefen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.raldefen.base.MyApplication;

/**
 * Gesture lock state of each user, kept under the user's id: the encoded pattern, whether the lock
 * is switched on (on until the user turns it off), whether the track is hidden, and the count of
 * wrong patterns (5 lock the pattern until the next account login).
 */
public class GestureUtil {

    private static final int MAX_ERRORS = 5;

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("gesture", Context.MODE_PRIVATE);
    }

    public static String getGesturePassword(String userId) {
        return prefs().getString("password_" + userId, "");
    }

    public static void saveGesturePassword(String userId, String password) {
        prefs().edit().putString("password_" + userId, password).putInt("errors_" + userId, 0).commit();
    }

    /** The lock switch as stored (on by default). */
    public static boolean isGestureEnabled(String userId) {
        return prefs().getBoolean("open_" + userId, true);
    }

    /** Whether the signed-in user has a pattern that locks the app. */
    public static boolean isGestureEnabled(Context context) {
        return hasGesturePassword(MyApplication.getCurrentUserId());
    }

    public static void setGestureEnabled(String userId, boolean enabled) {
        prefs().edit().putBoolean("open_" + userId, enabled).commit();
    }

    public static void saveGestureOpen(String userId, boolean open) {
        setGestureEnabled(userId, open);
    }

    /** A pattern is saved and the lock is on. */
    public static boolean hasGesturePassword(String userId) {
        return isGestureEnabled(userId) && !TextUtils.isEmpty(getGesturePassword(userId));
    }

    public static boolean isGestureSet(String userId) {
        return hasGesturePassword(userId);
    }

    public static boolean isGestureOpen(String userId) {
        return hasGesturePassword(userId);
    }

    /** After a login: the lock is on but no pattern is saved yet. */
    public static boolean shouldCreateGesture(String userId) {
        return isGestureEnabled(userId) && TextUtils.isEmpty(getGesturePassword(userId));
    }

    /** Forgets the pattern and the wrong-pattern count; the switch stays as it was. */
    public static void clearGesture(String userId) {
        prefs().edit().remove("password_" + userId).remove("errors_" + userId).commit();
    }

    public static boolean getTrackSetting(String userId) {
        return prefs().getBoolean("track_" + userId, false);
    }

    public static void saveTrackSetting(String userId, boolean hide) {
        prefs().edit().putBoolean("track_" + userId, hide).commit();
    }

    /**
     * Counts a wrong pattern and returns the number of wrong patterns before this one, so the
     * screen's "4 - count" is the number of tries left.
     */
    public static int increaseErrorCount(String userId) {
        int count = prefs().getInt("errors_" + userId, 0);
        prefs().edit().putInt("errors_" + userId, count + 1).commit();
        return count;
    }

    public static void resetErrorCount(String userId) {
        prefs().edit().putInt("errors_" + userId, 0).commit();
    }

    public static boolean isErrorLimitReached(String userId) {
        return prefs().getInt("errors_" + userId, 0) >= MAX_ERRORS;
    }

    public static boolean isLocked(String userId) {
        return isErrorLimitReached(userId);
    }
}
