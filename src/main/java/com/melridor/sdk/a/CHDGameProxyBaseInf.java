/*
 * Declares everything a game calls on the SDK proxy. It covers config, login and account
 * switching, role and CP-call reporting, payment, the floating button and user center. It also
 * forwards the host Activity's lifecycle callbacks and activity results. Each call takes the
 * game's own Activity or Context, so the lifecycle methods are meant to be called from the
 * matching callbacks of that Activity.
 */
package com.melridor.sdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melridor.sdk.bean.MelriDorGameRoleDetails;
import com.melridor.sdk.bean.MelriDorPayDetails;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.model.CHDGameConfig;

/**
 * The lifecycle methods carry real work in the implementations. CHDGameProxyCommon shows its
 * floating window in melridorResume, hides it in melridorStop and destroys it in melridorDestroy.
 * If the game does not forward those callbacks, the window stays in whatever state it was last put
 * in.
 */
public interface CHDGameProxyBaseInf {

    /**
     * 登陆回调接口
     * @param activity
     * @param savedInstanceState
     * @param melridorLoginCallBack
     */
    void login(Activity activity, Bundle savedInstanceState, MelridorLoginCallBackListener melridorLoginCallBack);

    /**
     * 显示浮动按钮
     * @param activity
     * @param isEmulator
     * @param type
     * @param listener
     */
    void showHoverButton(Context activity, boolean isEmulator, int type, MelridorLoginCallBackListener listener);

    /**
     * 显示浮动按钮
     * @param activity
     * @param isEmulator
     * @param listener
     */
    void showHoverButton(Context activity, boolean isEmulator, MelridorLoginCallBackListener listener);

    /**
     * 创建游戏角色
     * @param melriDorGameRoleDetails
     */
    void creatGameRole(MelriDorGameRoleDetails melriDorGameRoleDetails);

    /**
     * CPCall
     * @param params
     * @param type
     */
    void cpCall(String params, int type);

    /**
     * 用于初始化配置游戏id、appid、appsign等
     * @param chdConfig
     */
    void initCHDConfig(CHDGameConfig chdConfig);

    /**
     * 游戏充值方法
     * @param details
     */
    void melridorPay(MelriDorPayDetails details);

    /**
     * melridorPause
     * @param activity
     */
    void melridorPause(Activity activity);

    /**
     * melridorStop
     * @param activity
     */
    void melridorStop(Activity activity);

    /**
     * melridorStart
     * @param activity
     */
    void melridorStart(Activity activity);

    /**
     * active
     * @param context
     * @param isEmulator
     */
    void activationGame(Context context, boolean isEmulator);

    /**
     * melridorResume
     * @param activity
     */
    void melridorResume(Activity activity);

    /**
     * melridorDestroy
     * @param activity
     */
    void melridorDestroy(Activity activity);

    /**
     * 重启一次activity
     * @param activity
     */
    void melridorRestart(Activity activity);

    /**
     * 显示用户中心
     * @param context
     */
    void showUserCenter(Context context);

    /**
     * 初始化游戏
     * @param activity
     */
    void melridorOnCreate(Activity activity);

    /**
     * 切换账号
     * @param activity
     */
    void cdSwichAccount(Activity activity);

    /**
     * 回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    void melridorOnActivitResult(int requestCode, int resultCode, Intent data);
}
