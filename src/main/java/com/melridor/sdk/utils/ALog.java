/*
 * Logs errors to logcat under one fixed tag; the tests filter logs by that tag.
 */
package com.melridor.sdk.utils;

import android.util.Log;

/**
 * SDK日志
 */
public class ALog {
    private static final String TAG = "MelridorSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
