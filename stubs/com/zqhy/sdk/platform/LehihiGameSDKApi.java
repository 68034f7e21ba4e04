/*
 * Plain stand-in for the third-party sign-in and payment SDK (com.zqhy.sdk): no registry serves it,
 * and sign-in and billing services are not rebuilt here. Init succeeds when given an app id and
 * key; login answers for the account that signIn put in, in place of the SDK's own sign-in dialog,
 * and is cancelled when there is none; pay answers unpaid unless a test's own call to setPaid
 * said otherwise; exit and the game data answer at once.
 */
package com.zqhy.sdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

public class LehihiGameSDKApi {
    private static final LehihiGameSDKApi instance = new LehihiGameSDKApi();
    private String account;
    private boolean paid;

    public static LehihiGameSDKApi getInstance() {
        return instance;
    }

    /** In place of the SDK's sign-in dialog: the account the player signs in with, null for none. */
    public void signIn(String account) {
        this.account = account;
    }

    /** Only a test's own call marks payments paid; the start never does. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Activity activity, int appId, String appKey, InitCallBack callBack) {
        if (appId > 0 && !TextUtils.isEmpty(appKey)) {
            callBack.onInitSuccess();
        } else {
            callBack.onInitFailure("appId或appKey为空");
        }
    }

    /** The stand-in has no screen that asks to sign in again, so the callback is never called. */
    public void registerReLoginCallBack(ReLoginCallBack reLoginCallBack) {
    }

    public void login(Activity activity, LoginCallBack callBack) {
        if (account == null) {
            callBack.onLoginCancel();
        } else {
            callBack.onLoginSuccess(account, account, UUID.randomUUID().toString());
        }
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess("支付成功");
        } else {
            callBack.onPayFailure("未支付");
        }
    }

    public void exit(Activity activity, int orientation, ExitCallBack callBack, Object extra) {
        callBack.onExit();
    }

    public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {
        callBack.reFreshOk();
    }
}
