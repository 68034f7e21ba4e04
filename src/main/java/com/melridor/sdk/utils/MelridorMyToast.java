/*
 * Shows a short toast; the tests read the latest one through ShadowToast.
 */
package com.melridor.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间显示的Toast
 */
public class MelridorMyToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
