/*
 * Static list of SDK pages, so that all of them can be closed with one call.
 */
package com.melridor.sdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的SDK页面, 以便一起关闭
 */
public class MelridorCacheActivity {
    /**
     * Holds strong references until finishActivity runs, so every page added stays in memory until
     * then.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after finishing, so a second call does nothing.
        activities.clear();
    }
}
