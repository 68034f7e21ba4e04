/*
 * Plain stand-in for the third-party SDK's float window (com.zqhy.sdk): it shows no window and
 * logs each change under the tag FloatWindowManager.
 */
package com.zqhy.sdk.ui;

import android.content.Context;
import android.util.Log;

public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    private static final FloatWindowManager instance = new FloatWindowManager();

    public static FloatWindowManager getInstance(Context context) {
        return instance;
    }

    public void showFloat() {
        Log.i(TAG, "showFloat");
    }

    public void hideFloat() {
        Log.i(TAG, "hideFloat");
    }

    public void destroyFloat() {
        Log.i(TAG, "destroyFloat");
    }
}
