/*
 * Finds resource ids by name at runtime in the host app's package, so the SDK needs no generated R
 * class of its own.
 */
package com.melridor.sdk.utils;

import android.content.Context;

/**
 * 按名字取当前应用包中的资源id
 */
public class MelridorResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    private static int getResourceId(Context context, String name, String type) {
        // getIdentifier returns 0 when nothing has that name and type, and because it searches the
        // app's own package name, the resources must be merged into that app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
