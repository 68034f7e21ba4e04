/*
 * Base for the SDK pages: it shares the game's login and payment listeners and passes cookie
 * creation on to the CHDGameProxy singleton.
 */
package com.melridor.sdk.ui;

import android.app.Activity;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.MelridorPayCallbackListener;

/**
 * SDK页面的基类, 保存游戏注册的登录和支付回调
 */
public class MelridorGameSdkBaseActivity extends Activity {
    /**
     * Static and shared by every SDK page; it must be set before the login page reports a success,
     * because that page calls it directly.
     */
    public static MelridorLoginCallBackListener mMelridorLoginCallBackListener;
    /**
     * Payment listener shared in the same way by every page that extends this class.
     */
    public static MelridorPayCallbackListener mMelridorPayCallbackListener;

    /**
     * 把cookie存入OkGo的cookie store
     *
     * @param cookieName
     * @param value
     * @param url
     */
    protected void creatCookie(String cookieName, String value, String url) {
        CHDGameProxy.instance().creatCookie(cookieName, value, url);
    }
}
