/*
 * Application subclass whose onCreate only calls the platform's, adding no setup.
 */
package com.melridor.sdk.a;

import android.app.Application;

/**
 * 当前SDK Application
 * 用于sdk调用application的操作
 */
public class MelriDorSDKApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
