/*
 * Shared implementation of the proxy interface, in which most hooks are empty. Role creation and
 * CP calls fill a map sorted by key and add a sign computed by MelridorParamsUtils.getSign over
 * the entries already present. They then post the map with OkGo. The user id comes from the static
 * CHDGameProxy.cd_uid, and initCHDConfig writes the app id, game id and app sign into the static
 * fields of MelridorApp. The floating window from FloatWindowManager is looked up by the Activity
 * passed in and follows that Activity's resume, stop and destroy.
 */
package com.melridor.sdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melridor.sdk.bean.MelriDorGameRoleDetails;
import com.melridor.sdk.bean.MelriDorPayDetails;
import com.melridor.sdk.bean.MelridorCPCall;
import com.melridor.sdk.bean.MelridorRole;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.JsonCallback;
import com.melridor.sdk.model.CHDGameConfig;
import com.melridor.sdk.ui.MelridorGameSdkBaseActivity;
import com.melridor.sdk.utils.ALog;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorMyToast;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.platform.LehihiGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * @ClassName:CHDGameProxyCommon
 */
class CHDGameProxyCommon implements CHDGameProxyBaseInf, CHDGameSet {
    private String user;

    /**
     * Orientation is not applied; the call has no effect.
     */
    @Override
    public void setScreebDirection(Activity activity, boolean isVertical) {
    }

    /**
     * True only when the file stored under MelridorApp.USERINFO has non-empty content. A missing
     * file reads as null, is treated as the empty string, and so gives false. The file is read
     * once for the null check and again for the value.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(MelridorFileUtils.readFile(CHDGameProxy.application, MelridorApp.USERINFO) == null ? "" : MelridorFileUtils.readFile(CHDGameProxy.application, MelridorApp.USERINFO));
    }

    /**
     * Empty body: no login screen is opened and the callback is never invoked from here.
     */
    @Override
    public void login(final Activity activity, Bundle savedInstanceState, MelridorLoginCallBackListener melridorLoginCallBack) {
    }

    /**
     * 显示浮动按钮
     *
     * @param window
     * @param b
     * @param listener
     */
    @Override
    public void showHoverButton(Context window, boolean b, MelridorLoginCallBackListener listener) {
        // Only stores the listener in the static field shared by the SDK activities, which later
        // report login and account results through it. No button is shown here, and the Context
        // and flag are not used.
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = listener;
    }

    /**
     * 显示浮动按钮
     *
     * @param window
     * @param b
     * @param type
     * @param listener
     */
    @Override
    public void showHoverButton(Context window, boolean b, int type, MelridorLoginCallBackListener listener) {

    }

    /**
     * 创建游戏角色
     *
     * @param melriDorGameRoleDetails
     */
    @Override
    public void creatGameRole(MelriDorGameRoleDetails melriDorGameRoleDetails) {
        //创建角色按照ASCII码排序
        TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Plain String.compareTo orders keys by UTF-16 code unit, which is ASCII order for
                // these keys, so upper case sorts first. The keys therefore run RoleName, roleId,
                // roleLevel, uid, zoneId, zoneName.
                return o1.compareTo(o2);
            }
        });
        //初始化请求参数Map
        params.put("uid", CHDGameProxy.cd_uid.getString("userid", ""));
        // Concatenating with the empty string turns any role id into text; a null object would
        // become the text "null".
        params.put("roleId", melriDorGameRoleDetails.getRoleid() + "");
        params.put("RoleName", melriDorGameRoleDetails.getRoleName());
        params.put("roleLevel", melriDorGameRoleDetails.getRoleLevel());
        params.put("zoneId", melriDorGameRoleDetails.getZoneId());
        // zoneName is the last signed field: getSign runs next on a map with no sign entry, so the
        // sign covers exactly these six values.
        params.put("zoneName", melriDorGameRoleDetails.getZoneName());
        //解析出sign参数
        params.put("sign", MelridorParamsUtils.getSign(params));
        //采用OKgo解析网络请求
        OkGo.<MelridorRole>post(MelridorApp.URL_GAME_CREATE)
                .tag(MelridorApp.CODE_GAME_CREATE)
                .params(params)
                .execute(new JsonCallback<MelridorRole>() {
                    @Override
                    public void onSuccess(Response<MelridorRole> response) {
                        // Any status other than 2 shows the server's message, while status 2 shows
                        // a fixed upload-failure text. In both cases the result reaches only the
                        // user as a toast and nothing is passed back to the game.
                        if (response.body().getStatus() != 2) {
                            MelridorMyToast.show(CHDGameProxy.application, response.body().getMsg());
                        } else {
                            MelridorMyToast.show(CHDGameProxy.application, "游戏角色上传失败！");
                        }
                    }

                    @Override
                    public void onError(Response<MelridorRole> response) {
                        // The default JsonCallback error handling runs first, then a retry hint is
                        // shown; no retry is made here.
                        super.onError(response);
                        MelridorMyToast.show(CHDGameProxy.application, "游戏角色上传失败，请重试！");
                    }
                });
        /**
         * 乐嗨嗨SDK提供的 上传游戏信息接口
         */
        GameDataParams gameDataParams = new GameDataParams();
        // The same role is also reported through LehihiGameSDKApi. The username, token and
        // activity are read from the CHDGameProxy singleton at call time.
        gameDataParams.setUsername(CHDGameProxy.instance().lehihi_username);
        gameDataParams.setToken(CHDGameProxy.instance().token);
        // The server id is always 1 whatever zoneId holds; only the zone name is passed through.
        gameDataParams.setServerid(1);
        gameDataParams.setServername(melriDorGameRoleDetails.getZoneName());
        gameDataParams.setRole_name(melriDorGameRoleDetails.getRoleName());
        try {
            // roleLevel is text. A value such as "Lv10" makes parseInt throw, the error is logged
            // and game_level is left unset, but the report is still sent.
            gameDataParams.setGame_level(Integer.parseInt(melriDorGameRoleDetails.getRoleLevel()));
        } catch (Exception e) {
            ALog.e("游戏等级格式不对! ");
        }
        gameDataParams.setOp(2);
        // Both outcomes below are empty, so a failed report is neither shown nor retried.
        LehihiGameSDKApi.getInstance().reFreshGameData(CHDGameProxy.instance().activity, gameDataParams, new GameDataReFreshCallBack() {
            @Override
            public void reFreshOk() {
                //提交游戏数据成功
            }

            @Override
            public void reFreshFailure(String s) {
                //提交游戏信息失败
            }
        });
    }

    /**
     * CPCall
     *
     * @param cpCall
     * @param callType
     */
    @Override
    public void cpCall(String cpCall, int callType) {

        //请求call接口按照ASCII码排序
        TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        //ACSII码排序、POST请求
        ALog.e("type:::" + callType);
        // With callType 1 and no stored userid, the map signed next is {type=1, uid=}, with type
        // sorting before uid.
        params.put("uid", CHDGameProxy.cd_uid.getString("userid", ""));
        params.put("type", String.valueOf(callType));
        params.put("sign", MelridorParamsUtils.getSign(params));
        //采用OKgo解析网络请求
        OkGo.<MelridorCPCall>post(MelridorApp.URL_GAME_INFO)
                .tag(MelridorApp.CODE_GAME_INFO)
                .params(params)
                .execute(new JsonCallback<MelridorCPCall>() {
                    // The reply is ignored, and with no onError override, failures get only the
                    // default JsonCallback handling.
                    @Override
                    public void onSuccess(Response<MelridorCPCall> response) {

                    }
                });
    }

    @Override
    public void activationGame(Context context, boolean isShowToast) {
        // Activation is reported as a CP call of type 1; neither argument affects the request.
        cpCall("", 1);
    }

    /**
     * 显示用户中心
     *
     * @param activity
     */
    @Override
    public void showUserCenter(Context activity) {
    }

    /**
     * 初始化游戏信息
     *
     * @param chdConfig
     */
    @Override
    public void initCHDConfig(CHDGameConfig chdConfig) {
        // A null app id or app sign becomes the empty string. A null game id becomes "1",
        // replacing the "100" that MelridorApp starts with. The fields are static, so a later call
        // overwrites the earlier config for the whole process.
        MelridorApp.CHDAPPID = chdConfig.getAppId() == null ? "" : chdConfig.getAppId();
        MelridorApp.CHDGID = chdConfig.getgId() == null ? "1" : chdConfig.getgId();
        MelridorApp.APPSIGN = chdConfig.getAppSign() == null ? "" : chdConfig.getAppSign();
    }

    /**
     * 游戏充值方法
     *
     * @param details
     */
    @Override
    public void melridorPay(MelriDorPayDetails details) {
    }

    /**
     * melridorResume
     *
     * @param activity
     */
    @Override
    public void melridorResume(Activity activity) {
        // Runs on every resume, so the window is shown again after melridorStop hid it.
        FloatWindowManager.getInstance(activity).showFloat();
    }

    /**
     * 游戏回调方法
     * DESC:
     *
     * @param activity
     */
    @Override
    public void melridorDestroy(Activity activity) {
        // Releases the window held for this Activity; after this, only a new lookup can show it
        // again.
        FloatWindowManager.getInstance(activity).destroyFloat();
    }

    /**
     * 重启一次activity
     *
     * @param activity
     */
    @Override
    public void melridorRestart(Activity activity) {
    }

    /**
     * 回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    public void melridorOnActivitResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * melridorPause
     *
     * @param activity
     */
    @Override
    public void melridorPause(Activity activity) {

    }

    /**
     * 游戏回调方法
     * DESC:
     *
     * @param activity
     */
    @Override
    public void melridorStop(Activity activity) {
        // Hides rather than destroys, so the next melridorResume can show the same window.
        FloatWindowManager.getInstance(activity).hideFloat();
    }

    /**
     * 初始化游戏
     *
     * @param activity
     */
    @Override
    public void melridorOnCreate(Activity activity) {

    }

    /**
     * melridorStart
     *
     * @param activity
     */
    @Override
    public void melridorStart(Activity activity) {

    }

    /**
     * 切换账号
     *
     * @param activity
     */
    @Override
    public void cdSwichAccount(Activity activity) {

    }
}
