/*
 * Unbindable service that keeps a handle to the float window view.
 */
package com.melridor.sdk.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

/**
 * 悬浮窗服务, mFloatLayout 为显示中的悬浮窗
 */
public class MelridorFloatViewService extends Service {
    /**
     * Static, so every user shares it and it lives beyond any one service instance.
     */
    public static View mFloatLayout;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; they can only start it.
        return null;
    }
}
