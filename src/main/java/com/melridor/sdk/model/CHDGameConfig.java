/*
 * Mutable holder for a game's appId, appSign and gId. It only stores and returns these values as
 * strings, and nothing is checked or derived.
 */
package com.melridor.sdk.model;

/**
 * 游戏配置: appId、appSign、gId
 */
public class CHDGameConfig {
    private String appId;
    private String appSign;
    private String gId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSign() {
        return appSign;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }
}
