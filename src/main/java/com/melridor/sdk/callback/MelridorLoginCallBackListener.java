/*
 * Callbacks supplied by the game: the login page calls loginSucced, and the tests show an account
 * switch reaching loginCancel.
 */
package com.melridor.sdk.callback;

import com.melridor.sdk.bean.MelridorUserInfo;

/**
 * 登录、切换账号与退出的回调
 */
public interface MelridorLoginCallBackListener {

    void loginSucced(MelridorUserInfo info);

    void loginError(Exception e);

    void loginCancel();

    void exitGame();
}
