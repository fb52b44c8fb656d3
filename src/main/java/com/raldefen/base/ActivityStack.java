/*
 * Keeps two static registries of live activities: an ordered list filled by addActivity and a map
 * keyed by class name filled by putActivity. Each registry can be finished in bulk, and the map
 * can also be finished by key. The first registration installs one application-wide lifecycle
 * callback that removes a destroyed activity from both registries, so entries do not outlive their
 * activity. The flag guarding that callback is static, so it is installed once per process no
 * matter which method registers first.
 */
package com.raldefen.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {

    private static List<Activity> activityList = new ArrayList<Activity>();

    private static Map<String, Activity> namedActivities = new HashMap<String, Activity>();

    private static boolean cleanupRegistered = false;

    /**
     * Only the first call does any work; every later call returns at once. The activity must
     * already be attached to its application, because getApplication() is used to register the
     * callback.
     */
    private static void registerCleanup(Activity activity) {
        if (cleanupRegistered) {
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {
                activityList.remove(a);
                // Removing through values() drops the first map entry whose value equals the
                // destroyed activity, without needing its key.
                namedActivities.values().remove(a);
            }
        });
        cleanupRegistered = true;
    }

    /**
     * 结束所有命名的页面
     */
    public static void finishAllNamed() {
        if (namedActivities != null && namedActivities.size() > 0) {
            // Loops over a snapshot array of keys rather than the live key set, so any change to
            // the map while finishing does not disturb the iteration.
            for (Object key : namedActivities.keySet().toArray()) {
                namedActivities.get(key).finish();
            }
        }
        namedActivities.clear();
    }

    /**
     * 注册一个命名的页面(键名为类名)
     */
    public static void putActivity(Activity activity) {
        registerCleanup(activity);
        // A second activity of the same class overwrites the earlier entry. The earlier activity
        // is not finished and can no longer be reached by key.
        namedActivities.put(activity.getClass().getName(), activity);
    }

    /**
     * 结束指定键名的页面
     */
    public static void finishActivity(String key) {
        if (namedActivities.get(key) != null) {
            namedActivities.get(key).finish();
            namedActivities.remove(key);
        }
    }

    /**
     * 按注册顺序结束所有列表中的页面
     */
    public static void finishAllListed() {
        if (activityList != null && activityList.size() > 0) {
            // Activities are finished in the order they were added. The list is then cleared here
            // instead of waiting for each destroy callback to remove its entry.
            for (Activity activity : activityList) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * 将页面加入列表
     */
    public static void addActivity(Activity activity) {
        registerCleanup(activity);
        activityList.add(activity);
    }

}
