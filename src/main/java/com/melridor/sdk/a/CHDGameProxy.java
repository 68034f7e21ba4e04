/*
 * Bridges this SDK's login, payment, update-check and exit calls onto an external game SDK reached
 * through LehihiGameSDKApi, using one shared CHDGameProxy instance. The static init(Application,
 * CHDGameConfig) must run first: it sets the shared Application, the preferences, the phone number
 * and the OkGo client that every later request depends on. melridorOnCreate then starts the update
 * check and the external SDK's init, and login only proceeds once that init has reported success.
 * A successful external login is exchanged for a local account by a signed POST that persists the
 * uid and signkey. Payment creates a server order with the signkey as a cookie, then hands the
 * order id to the external pay call. All results reach the game through the static listeners held
 * on MelridorGameSdkBaseActivity, so each entry point stores its listener there before any async
 * work begins.
 */
package com.melridor.sdk.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melridor.sdk.bean.MelriDorPayDetails;
import com.melridor.sdk.bean.MelridorLoginResponseMelridor;
import com.melridor.sdk.bean.MelridorPayInfoResponseMelridor;
import com.melridor.sdk.bean.MelridorSdkGameUpdate;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorJsonCallback;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.model.CHDGameConfig;
import com.melridor.sdk.server.MelridorFloatViewService;
import com.melridor.sdk.ui.MelridorGameSdkBaseActivity;
import com.melridor.sdk.ui.MelridorLoginActivity;
import com.melridor.sdk.utils.ALog;
import com.melridor.sdk.utils.MelridorCacheActivity;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorMyToast;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.melridor.sdk.utils.MelridorResourceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.LehihiGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class CHDGameProxy extends CHDGameProxyCommon implements CHDGameProxyBaseInf {

    /**
     * Created on the first call to instance(); the static init also goes through instance(), so it
     * always configures this same object.
     */
    private static CHDGameProxy sInstance = null;
    /**
     * Opened in init on the "userId" preferences file; a successful login writes the server uid
     * into it under the key "userid". It is null until init has run.
     */
    public static SharedPreferences cd_uid;
    /**
     * Set by melridorOnCreate; reLoginCallBack uses it to hide the floating window, so that
     * callback needs melridorOnCreate to have run first.
     */
    public Activity activity;

    /**
     * 初始化乐嗨嗨需要
     */
    boolean initSuccess;
    /**
     * Assigned only by the static init. Toasts, preferences, channel lookups and file writes all
     * use it, so calling anything before init fails on null.
     */
    public static Application application;
    /**
     * Username from the last external login; otherSDKPay copies it into PayParams, so a payment
     * made before any login sends null.
     */
    public String lehihi_username;
    public String token;
    MelridorLoginActivity melridorLoginActivity;
    /**
     * Registered with the external SDK only after its init succeeds. On a re-login request it
     * reports a cancelled login to the shared listener and hides the floating window for the
     * current activity.
     */
    ReLoginCallBack reLoginCallBack = new ReLoginCallBack() {
        @Override
        public void onReLogin() {
            MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginCancel();
            FloatWindowManager.getInstance(activity).hideFloat();
        }
    };
    /**
     * Callbacks for the external login. The sid it returns becomes the uid that otherUserLogin
     * trades for a local account. The username and token are kept in fields for use by later
     * payments.
     */
    LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void onLoginSuccess(String sid, String username, String token) {
            ALog.e("登录成功监听");
            MelridorUserInfo melridorUserInfo = new MelridorUserInfo();
            melridorUserInfo.uid = sid;
            melridorUserInfo.username = username;
            lehihi_username = username;
            // The token parameter shadows the field of the same name, so the outer instance must
            // be named explicitly; without the qualifier the parameter would only be assigned to
            // itself.
            CHDGameProxy.this.token = token;
            otherUserLogin(melridorUserInfo);
        }

        @Override
        public void onLoginFailure(String msg) {
            // A failed login only shows a toast; the shared login listener is not notified, so the
            // game receives no loginError for this case.
            MelridorMyToast.show(application, "登录失败 : " + msg);
        }

        @Override
        public void onLoginCancel() {
            MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginCancel();
        }
    };
    /**
     * Device phone number read in init with a leading "+86" removed; it stays null when the
     * telephony service reports none. sdkGameUpdate sends it, or "" when empty.
     */
    public static String tel;

    public static CHDGameProxy instance() {
        if (sInstance == null) {
            sInstance = new CHDGameProxy();
        }
        return sInstance;
    }

    public static boolean flag;

    /**
     * The super call runs first, and the activity is stored before the two async steps start. The
     * update check and the external init run concurrently, and neither waits for the other.
     */
    @Override
    public void melridorOnCreate(Activity activity) {
        super.melridorOnCreate(activity);
        this.activity = activity;
        sdkGameUpdate(activity);
        initLeHaiHaiSdk(activity);

    }

    /**
     * Reads the numeric id and the key from the channel configuration. If the configured id isn't
     * a decimal integer, parseInt throws NumberFormatException before init is attempted. The
     * initSuccess flag is written only from the callbacks below, so it stays false while init is
     * still pending.
     */
    private void initLeHaiHaiSdk(Activity activity) {
        int pid = Integer.parseInt(MelridorFileUtils.getMainChannel(application, "LEHAIHAI_APPID"));
        String appKey = MelridorFileUtils.getMainChannel(application, "LEHAIHAI_APPKEY");
        ALog.e("pid: " + pid);
        LehihiGameSDKApi.getInstance().init(activity, pid, appKey, new InitCallBack() {
            @Override
            public void onInitSuccess() {
                ALog.e("初始化成功");
                initSuccess = true;
                // The re-login callback is registered only here, so after a failed init no
                // re-login events are forwarded.
                LehihiGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
            }

            @Override
            public void onInitFailure(String msg) {
                ALog.e("初始化失败 ; " + msg);
                initSuccess = false;
            }
        });
    }

    /**
     * The listener is stored statically before branching so that the async callbacks can find it.
     * If init hasn't succeeded yet, which includes the case where it is still pending, this only
     * retries init and shows a toast: the listener gets no callback, and the game must call login
     * again.
     */
    @Override
    public void login(Activity activity, Bundle bundle, MelridorLoginCallBackListener melridorLoginCallBackListener) {
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = melridorLoginCallBackListener;
        if (initSuccess) {
            LehihiGameSDKApi.getInstance().login(activity, loginCallBack);
        } else {
            MelridorMyToast.show(application, "初始化失败,正在重新初始化!");
            initLeHaiHaiSdk(activity);
        }

    }


    /**
     * Order matters here: application is set first because the preferences, the phone lookup, the
     * channel read and okgoInit all use it. The config is applied last, through the singleton.
     */
    public static void init(Application application, CHDGameConfig config) {
        CHDGameProxy.application = application;
        cd_uid = application.getApplicationContext().getSharedPreferences("userId", Context.MODE_PRIVATE);
        tel = ((TelephonyManager) CHDGameProxy.application.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        MelridorApp.CHDCHANNEL = MelridorFileUtils.getMainChannel(CHDGameProxy.application, "CD_CHANNEL");
        if (tel != null) {
            // For example "+861234" becomes "1234". Only that prefix is removed; other country
            // codes pass through unchanged.
            tel = tel.replace("+86", "");
        }
        okgoInit();
        ALog.e(config.getAppId() + "gis:::" + config.getgId());
        instance().initCHDConfig(config);
    }

    /**
     * Exchanges the external uid for a local account. A null uid is sent as "". The TreeMap keeps
     * the keys in ascending order, so getSign always sees the parameters in the same sequence.
     */
    final void otherUserLogin(final MelridorUserInfo melridorUserInfo) {

        TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        ALog.e("appuser::::" + (melridorUserInfo.uid == null ? "" : melridorUserInfo.uid));
        params.put("appuser", (melridorUserInfo.uid == null ? "" : melridorUserInfo.uid));

        // The sign is computed before it is put into the map, so it covers only the fields added
        // before it.
        params.put("sign", MelridorParamsUtils.getSign(params));

        OkGo.<MelridorLoginResponseMelridor>post("https://g.sdk-host.example//OtherUser/GetLoginInfo").tag(MelridorApp.CODE_SDK_LOGIN).params(params).execute(new MelridorJsonCallback<MelridorLoginResponseMelridor>() {
            @Override
            public void onSuccess(MelridorLoginResponseMelridor melridorLoginResponseMelridor, Call call, Response response) {
                // Only status 0 counts as success. Any other status shows the server message and
                // leaves the listener uncalled.
                if (melridorLoginResponseMelridor.status == 0) {
                    MelridorUserInfo info = new MelridorUserInfo();
                    info.uid = melridorLoginResponseMelridor.data.uid;
                    info.username = melridorLoginResponseMelridor.data.username;
                    info.signkey = melridorLoginResponseMelridor.data.signkey;

                    // apply() writes asynchronously; the uid lands under "userid" in the "userId"
                    // preferences file.
                    SharedPreferences.Editor edit = cd_uid.edit();
                    edit.putString("userid", melridorLoginResponseMelridor.data.uid);
                    edit.apply();

                    ALog.e("userid::" + info.uid + "username:" + info.username);

                    // The signkey saved here is what melridorPay later reads back and sends as the
                    // "user" cookie when it creates an order.
                    MelridorFileUtils.writeFile(application, MelridorApp.USERINFO, melridorLoginResponseMelridor.data.signkey);

                    MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginSucced(info);
                } else {
                    MelridorMyToast.show(application, melridorLoginResponseMelridor.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALog.e(e.toString());
                // Network or parse failures are the only path in this method that reaches
                // loginError.
                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginError(e);
            }
        });
    }

    /**
     * Switching accounts only reports a cancelled login to the shared listener; the external SDK
     * is not told anything.
     */
    @Override
    public void cdSwichAccount(Activity activity) {
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginCancel();

    }


    /**
     * * 查询用户的登录状态
     *
     * @param userId
     * @param activity
     * @param melridorLoginCallBackListener
     */
    private void gainLoggingStatus(String userId, final Activity activity, final MelridorLoginCallBackListener melridorLoginCallBackListener) {

        // Queries the account status. Apart from the sign the body is empty, because the user is
        // identified by the "user" cookie that creatCookie sets just before the request. Inside
        // this class, this method is reached only from the upgrade dialog's button.
        TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        // The cookie must be stored before the request is sent, so that OkGo's cookie jar attaches
        // it to this call.
        creatCookie(userId);

        params.put("sign", MelridorParamsUtils.getSign(params));

        OkGo.<MelridorLoginResponseMelridor>post("https://g.sdk-host.example/User/checkStatus").tag(MelridorApp.CODE_LOGIN_USER_STATUS).params(params).execute(new MelridorJsonCallback<MelridorLoginResponseMelridor>() {
            @Override
            public void onSuccess(MelridorLoginResponseMelridor melridorLoginResponseMelridor, Call call, Response response) {
                if (melridorLoginResponseMelridor.status == 0) {
                    MelridorUserInfo info = new MelridorUserInfo();
                    info.uid = melridorLoginResponseMelridor.data.uid;
                    info.username = melridorLoginResponseMelridor.data.username;
                    info.signkey = melridorLoginResponseMelridor.data.signkey;

                    SharedPreferences.Editor edit = cd_uid.edit();
                    edit.putString("userid", melridorLoginResponseMelridor.data.uid);
                    edit.apply();

                    ALog.e("userid::" + info.uid + "username:" + info.username);

                    MelridorFileUtils.writeFile(application, MelridorApp.USERINFO, melridorLoginResponseMelridor.data.signkey);

                    MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginSucced(info);
                } else if (melridorLoginResponseMelridor.status == 100) {
                    MelridorUserInfo info = new MelridorUserInfo();
                    info.uid = melridorLoginResponseMelridor.data.uid;
                    showAlertDialog(info, activity, melridorLoginCallBackListener);
                } else {
                    MelridorMyToast.show(application, melridorLoginResponseMelridor.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors here are only logged; no listener is notified.
                ALog.e(e.toString());
            }
        });


    }

    /**
     * 当需要升级时显示的dialog
     *
     * @param activity
     */
    final void showAlertDialog(final MelridorUserInfo info, final Activity activity, final MelridorLoginCallBackListener melridorLoginCallBackListener) {
        // The dialog is made non-cancelable and shown before its content is set. An AlertDialog
        // fills its window with its default layout when first shown, so a layout set earlier would
        // be replaced.
        RelativeLayout myLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(MelridorResourceUtils.getLayoutId(activity, "melridor_alert_remind_user_upgrade"), null);//绑定布局
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(myLayout);
        TextView tvRemind = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_remind"));

        tvRemind.setText(MelridorResourceUtils.getStringId(activity, "melridor_remind_upgrade"));

        Button btUserUpgrade = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_user_upgrade"));
        btUserUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upgrading reports a cancelled login, closes the dialog and rechecks the status
                // using the same uid.
                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginCancel();
                dialog.dismiss();
                gainLoggingStatus(info.uid, activity, MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener);
            }
        });
        Button btCancel = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_cancel"));
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel path uses the listener passed in and checks it for null, unlike the
                // upgrade path, which reads the static listener.
                if (null != melridorLoginCallBackListener) {
                    melridorLoginCallBackListener.loginCancel();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores a "user" cookie carrying userId for the status-check host. No expiry is set, so
     * OkHttp treats it as a session cookie, and a null userId makes the builder throw.
     */
    private void creatCookie(String userId) {
        HttpUrl url = HttpUrl.parse("https://g.sdk-host.example/User/checkStatus");
        Cookie cookie = new Cookie.Builder()
                .name("user")
                .value(userId)
                .domain(url.host())
                .build();
        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(url, cookie);
    }

    /**
     * Payment runs in two steps: first a signed order request to this SDK's server, then, on
     * success, the external SDK's payment. Both listeners are stored statically first, so every
     * later callback goes to the current payment.
     */
    @Override
    public void melridorPay(final MelriDorPayDetails details) {
        MelridorGameSdkBaseActivity.mMelridorPayCallbackListener = details.getMelridorPayCallbackListener();
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = details.getCallBackListener();
        TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        // Null product name and product id are sent as "". The amount and count are turned into
        // decimal strings.
        params.put("productName", (details.getProductName() == null ? "" : details.getProductName()));
        params.put("num", "" + details.getNum());
        params.put("amount", "" + details.getAmount());
        params.put("productId", (details.getGoodsId() == null ? "" : details.getGoodsId()));
        params.put("zone", details.getZone());
        params.put("roleId", TextUtils.isEmpty(details.getRoleId()) ? "" : details.getRoleId());
        params.put("callBackInfo", "" + details.getCallBackInfo());
        params.put("paytype", "10");
        // The sign is added last so that it covers every field above, including the fixed paytype.
        params.put("sign", MelridorParamsUtils.getSign(params));
        // The signkey saved at login is read back from the file and sent as the "user" cookie for
        // the order host; if the file yields null, an empty value is used.
        creatCookie("user", (MelridorFileUtils.readFile(details.getActivity(), MelridorApp.USERINFO) == null ? "" : MelridorFileUtils.readFile(details.getActivity(), MelridorApp.USERINFO)), "https://g.sdk-host.example//Order/Create");

        OkGo.<MelridorPayInfoResponseMelridor>post("https://g.sdk-host.example//Order/Create").tag(MelridorApp.CODE_GAME_PAY).params(params).execute(new MelridorJsonCallback<MelridorPayInfoResponseMelridor>() {
            @Override
            public void onSuccess(MelridorPayInfoResponseMelridor model, Call call, Response response) {
                // Only status 0 continues to the external payment, passing the new orderId. Any
                // other status shows the message and reports payError.
                if (model.status == 0) {
                    ALog.e("创建订单成功:" + model.data.orderId);
                    otherSDKPay(details, model.data.orderId);
                } else {
                    MelridorMyToast.show(application, model.msg);
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(model.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALog.e(e.toString());
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(e.toString());
            }
        });

    }

    /**
     * Maps the payment details onto the external SDK's PayParams, filling blank fields with fixed
     * defaults. The order id goes into extendsinfo so that the external payment carries the server
     * order it belongs to.
     */
    final void otherSDKPay(MelriDorPayDetails details, String orderId) {
        PayParams params = new PayParams();
        params.setUsername(lehihi_username);
        params.setToken(token);
        // The amount is divided by 100 before handoff; for example, an amount of 600 is passed as
        // 6.
        params.setAmount(details.getAmount() / 100);
        // Only null falls back to "1" here; an empty zone string is passed through, unlike the
        // other fields, which use isEmpty.
        params.setServerid((details.getZone() == null ? "1" : details.getZone()));
        params.setServername(TextUtils.isEmpty(details.getZoneName()) ? "区服" : details.getZoneName());
        params.setRole_id(TextUtils.isEmpty(details.getRoleId()) ? "0" : details.getRoleId());
        params.setRole_name(TextUtils.isEmpty(details.getRoleName()) ? "角色名" : details.getRoleName());
        params.setProduct_name(TextUtils.isEmpty(details.getProductName()) ? "商品" : details.getProductName());
        params.setExtendsinfo(orderId);


        // All three outcomes go to the pay listener that melridorPay stored.
        LehihiGameSDKApi.getInstance().pay(details.getActivity(), params, new PayCallBack() {
            @Override
            public void onPaySuccess(String message) {
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.paySucced();
            }

            @Override
            public void onPayFailure(String message) {
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(message);
            }

            @Override
            public void onPayCancel() {
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payCancel();
            }
        });

    }

    /**
     * 初始化网络请求库
     */
    private static void okgoInit() {
        // OkGo.init must come before getInstance is configured. Configuration errors are printed
        // and swallowed, so init continues. The persistent cookie store installed here is the
        // store that both creatCookie methods write into.
        OkGo.init(application);
        try {
            //以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
            //好处是全局参数统一,特定请求可以特别定制参数
            //以下都不是必须的，根据需要自行选择
            OkGo.getInstance()
                    //打开该调试开关,打印级别INFO,并不是异常,是为了显眼,不需要就不要加入该行
                    //最后的true表示是否打印okgo的内部异常,一般打开方便调试错误
                    .debug("OkGo", Level.INFO, true)

                    .setCacheMode(CacheMode.NO_CACHE)//
                    .setRetryCount(3)//
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出游戏，交由乐嗨嗨 SDK 处理
     */
    public void melridorExitGame(final Activity activity, final MelridorLoginCallBackListener listener) {
        // A channel value of "1" selects landscape; any other value, including a missing one,
        // selects portrait.
        int lehihibt_orientation = "1".equals(MelridorFileUtils.getMainChannel(application, "CD_LEHIHIBT_ORIENTATION")) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        LehihiGameSDKApi.getInstance().exit(activity, lehihibt_orientation, new ExitCallBack() {
            @Override
            public void onExit() {
                // Only onExit reaches the game, through exitGame, and the listener isn't
                // null-checked, so it must be non-null. Continuing or cancelling does nothing.
                listener.exitGame();
            }

            @Override
            public void onContinueGame() {
            }

            @Override
            public void onCancel() {
            }
        }, null);

    }

    //退出游戏提示
    private void showAlertDialog(final Activity activity, final MelridorLoginCallBackListener melridorLoginCallBackListener) {
        // A non-cancelable exit confirmation built on the same shown-then-set-content pattern.
        // Confirming cancels the OkGo requests tagged with the activity, installs the given
        // listener as the shared one and calls exitGame on it; cancelling only closes the dialog.
        RelativeLayout myLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(MelridorResourceUtils.getLayoutId(activity, "melridor_alert_exit_game"), null);//绑定布局
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(myLayout);
        TextView tvRemind = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_remind"));
        tvRemind.setText(MelridorResourceUtils.getStringId(activity, "melriDor_exit_game_string"));
        Button btUserUpgrade = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_user_upgrade"));
        btUserUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkGo.getInstance().cancelTag(activity);
                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = melridorLoginCallBackListener;
                if (null != MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener) {
                    MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.exitGame();
                }
                dialog.dismiss();
            }
        });
        Button btCancel = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_cancel"));
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 可以适用于别的cookie
     *
     * @param cookieName
     * @param uid
     * @param url
     */
    public void creatCookie(String cookieName, String uid, String url) {
        // A general form of the cookie helper: any name and value, scoped to the host of url. url
        // must parse as an http or https URL, because HttpUrl.parse returns null otherwise and
        // host() would then fail.
        HttpUrl httpUrl = HttpUrl.parse(url);
        Cookie cookie = new Cookie.Builder()
                .name(cookieName)
                .value(uid)
                .domain(httpUrl.host())
                .build();
        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(httpUrl, cookie);
    }

    /**
     * 检查游戏更新
     */
    private void sdkGameUpdate(final Activity activity) {
        // Sends the app's version name and phone number to the update-check endpoint. If the
        // package lookup fails or the version name is empty, "1.0.1" is sent instead.
        String versionname = "";
        //获取packagemanager的实例
        PackageManager packageManager = application.getPackageManager();
        try {
            versionname = packageManager.getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                return arg0.compareTo(arg1);
            }
        });
        params.put("versionname", (TextUtils.isEmpty(versionname) ? "1.0.1" : versionname));
        params.put("tel", (TextUtils.isEmpty(tel) ? "" : tel));

        params.put("sign", MelridorParamsUtils.getSign(params));

        OkGo.<MelridorSdkGameUpdate>post("https://g.sdk-host.example//config/check/").tag(MelridorApp.CODE_GAME_CHECK).params(params).execute(new MelridorJsonCallback<MelridorSdkGameUpdate>() {
            @Override
            public void onSuccess(MelridorSdkGameUpdate melridorSdkGameUpdate, Call call, Response response) {
                ALog.e(melridorSdkGameUpdate.msg + "msg:::" + melridorSdkGameUpdate.status + "status");
                // Here the status is compared as a string, unlike the integer status in the login
                // replies. "1" shows the update dialog without a download button and "2" shows it
                // with one; any other status does nothing.
                if ("1".equals(melridorSdkGameUpdate.status)) {
                    showGameUpdate(activity, true, melridorSdkGameUpdate.msg, melridorSdkGameUpdate.data.code);
                } else if ("2".equals(melridorSdkGameUpdate.status)) {
                    showGameUpdate(activity, false, melridorSdkGameUpdate.msg, melridorSdkGameUpdate.data.code);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALog.e(e.toString());
            }
        });
    }

    //游戏更新提示
    final void showGameUpdate(final Activity activity, boolean iscover, String remind, final String code) {
        // The floating view is hidden before the dialog opens. The layout is the exit dialog's,
        // with the title and button texts replaced; the message comes from the server. Both
        // buttons end the process, so the game can't continue past this dialog.
        if (activity != null) {
            if (null != MelridorFloatViewService.mFloatLayout) {
                MelridorFloatViewService.mFloatLayout.setVisibility(View.GONE);
            }
            RelativeLayout myLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(MelridorResourceUtils.getLayoutId(activity, "melridor_alert_exit_game"), null);//绑定布局
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setContentView(myLayout);
            TextView tv_exit_title = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_exit_title"));
            TextView tvRemind = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_remind"));
            tv_exit_title.setText(MelridorResourceUtils.getStringId(activity, "app_name"));
            tvRemind.setText(remind);
            Button btUserUpgrade = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_user_upgrade"));
            btUserUpgrade.setText(MelridorResourceUtils.getStringId(activity, "melridor_go_download"));
            btUserUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download page is launched before the process exits; the pending requests
                    // tagged with the activity are cancelled, and then every cached activity is
                    // finished.
                    downloadGame(activity, code);
                    OkGo.getInstance().cancelTag(activity);
                    MelridorCacheActivity.finishActivity();
                    System.exit(0);
                }
            });
            Button btCancel = myLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_cancel"));
            btCancel.setText(MelridorResourceUtils.getStringId(activity, "melriDor_cancel"));
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining tells the game to exit if a login listener is set, then kills the
                    // process in the same way.
                    if (null != MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener) {
                        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.exitGame();
                    }
                    MelridorCacheActivity.finishActivity();
                    System.exit(0);
                }
            });
            // For a status "1" reply the download button is hidden, so the only choice is to quit.
            if (iscover) {
                btUserUpgrade.setVisibility(View.GONE);
            } else {
                btUserUpgrade.setVisibility(View.VISIBLE);
            }
        } else {
            ALog.e("Activity 为null 了");
        }
    }

    final void downloadGame(Activity activity, String url) {
        // Tries the stock browser component first. If that component doesn't resolve, the
        // component is cleared so that any app handling VIEW for the URL can open it. If nothing
        // handles it at all, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            intent.setComponent(null);
        }
        activity.startActivity(intent);
    }
}
