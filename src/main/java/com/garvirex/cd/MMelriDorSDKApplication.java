/*
 * Application subclass that, after the parent onCreate, builds an SDK game config holding an app
 * id, app sign and game id, and passes it with itself to CHDGameProxy.init.
 */
package com.garvirex.cd;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.a.MelriDorSDKApplication;
import com.melridor.sdk.model.CHDGameConfig;

public class MMelriDorSDKApplication extends MelriDorSDKApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CHDGameConfig gameConfig = new CHDGameConfig();
        gameConfig.setAppId("YOUR_APP_ID");
        gameConfig.setAppSign("YOUR_APP_SIGN");
        gameConfig.setgId("YOUR_GAME_ID");
        CHDGameProxy.init(this, gameConfig);
    }
}
