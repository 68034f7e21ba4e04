package com.melridor.sdk.a;

import android.app.Activity;

/**
 * 游戏设置接口
 */
public interface CHDGameSet {

    /**
     * 设置屏幕方向
     * @param activity
     * @param isVertical
     */
    void setScreebDirection(Activity activity, boolean isVertical);
}
