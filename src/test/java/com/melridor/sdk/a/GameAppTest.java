/*
 * Runs the game's UnityPlayerActivity under Robolectric against the backend that TestSupport
 * configures, and checks what the SDK sends and shows. It covers the startup config, the version
 * check and update prompt, login, the role report, payment, the back-press exit, lifecycle
 * forwarding and request signing. Tests read recorded requests through request(path), the text
 * Unity received through unity(), toasts through ShadowToast and logs through ShadowLog. They wait
 * for asynchronous replies with await instead of fixed sleeps. setUp gives every test the
 * signed-in account player01 and a payment answer of unpaid.
 */
package com.melridor.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestSupport.await;
import static standin.TestSupport.request;
import static standin.TestSupport.unity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirex.cd.MMelriDorSDKApplication;
import com.garvirex.cd.R;
import com.garvirex.cd.UnityPlayerActivity;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.ui.MelridorGameSdkBaseActivity;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.unity3d.player.UnityPlayer;
import com.zqhy.sdk.platform.LehihiGameSDKApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.BackendServer;
import standin.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    /**
     * Kept so that a test can drive pause, resume, stop and destroy after start.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.useBackend();
        LehihiGameSDKApi.getInstance().signIn("player01");
        LehihiGameSDKApi.getInstance().setPaid(false);
    }

    /**
     * Builds and fully sets up the activity, then blocks until both startup requests, Game/Info
     * and config/check, have been recorded, so no test races the activation or the version check.
     */
    private void start() throws Exception {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        await(() -> request("Game/Info") != null && request("config/check") != null);
    }

    /** Logs in as the sign-in SDK's account; returns "uid+username+signkey" as Unity got it. */
    private String login() throws Exception {
        activity.Login();
        // Waits for the login line to reach Unity; the regex then takes everything inside the
        // parentheses, so sdkhelper.MelriDorSdkLogin(12+player01+abc) gives 12+player01+abc.
        await(() -> unity().contains("MelriDorSdkLogin("));
        Matcher m = Pattern.compile("sdkhelper\\.MelriDorSdkLogin\\((.*)\\)").matcher(unity());
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * Takes the text after the last space of a recorded request as its parameters, splits the
     * pairs on & and each pair on its first =, so a value may contain = but every pair must have
     * one. The TreeMap lets the result go straight back into getSign once sign is removed.
     */
    private static TreeMap<String, String> params(String request) {
        TreeMap<String, String> params = new TreeMap<>();
        for (String pair : request.substring(request.lastIndexOf(' ') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv[1]);
        }
        return params;
    }

    /**
     * Latest toast text; loginMistakes waits for it to become non-null.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appStartKeepsTheConfig() {
        assertTrue(CHDGameProxy.application instanceof MMelriDorSDKApplication);
        assertNotNull(CHDGameProxy.cd_uid);
        assertEquals("YOUR_APP_ID", MelridorApp.CHDAPPID);
        assertEquals("YOUR_GAME_ID", MelridorApp.CHDGID);
        assertEquals("YOUR_APP_SIGN", MelridorApp.APPSIGN);
        assertEquals("YOUR_CHANNEL", MelridorApp.CHDCHANNEL);
    }

    @Test
    public void activityStartActivatesChecksTheVersionAndInitialisesTheSignInSdk() throws Exception {
        // Reset first, so the test can see that start sets it back to true.
        CHDGameProxy.instance().initSuccess = false;
        start();
        // The UnityPlayer view must be the first child of the content root.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // Game/Info goes out as an HTTPS POST with type 1.
        assertTrue(request("Game/Info").startsWith("POST https://"));
        assertEquals("1", params(request("Game/Info")).get("type"));
        // The version check sends the app's versionname, which is 1.0.0 in this build.
        assertEquals("1.0.0", params(request("config/check")).get("versionname"));
        assertTrue(CHDGameProxy.instance().initSuccess);
        // The default backend reports a matching version, so no update dialog appears.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewerVersionShowsTheUpdatePrompt() throws Exception {
        // A backend that reports version 9.9.9 is installed as proxy before start, so the version
        // check sees a newer version.
        new BackendServer("9.9.9").useAsProxy();
        start();
        // The prompt appears asynchronously, after the reply to the check arrives.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏", ((TextView) dialog.findViewById(R.id.melridor_tv_exit_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.melridor_tv_remind)).getText().toString().contains("9.9.9"));
        TextView download = dialog.findViewById(R.id.melridor_bt_user_upgrade);
        assertEquals("去下载", download.getText().toString());
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.melridor_bt_cancel)).getText().toString());

        // status "1": the same prompt without the download button
        CHDGameProxy.instance().showGameUpdate(activity, true, "请更新", "http://g.gamehost.example/");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.melridor_bt_user_upgrade).getVisibility());

        // the download opens in whatever browser the device has when the stock one is missing
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://g.gamehost.example/download/9.9.9"));
        // Registers a third-party browser for https VIEW intents with the default category.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checkActivities on, Robolectric lets a start succeed only if some activity resolves
        // the intent, so this proves the registered browser is enough.
        shadowOf(activity.getApplication()).checkActivities(true);
        CHDGameProxy.instance().downloadGame(activity, view.getDataString());
        // The started intent must carry the same URL that was passed in.
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void loginStoresTheSignkeyAndTellsUnity() throws Exception {
        start();
        // Not logged in directly after start.
        assertFalse(CHDGameProxy.instance().isLogin());
        // login returns uid+username+signkey, so splitting on + gives the uid, the username and
        // the signkey in that order.
        String[] user = login().split("\\+");
        assertEquals("player01", user[1]);
        assertEquals("登录成功!", toast());
        // The uid is persisted under userid, and the signkey becomes the whole USERINFO file.
        assertEquals(user[0], CHDGameProxy.cd_uid.getString("userid", ""));
        assertEquals(user[2], MelridorFileUtils.readFile(activity, MelridorApp.USERINFO));
        assertTrue(CHDGameProxy.instance().isLogin());
        assertTrue(request("OtherUser/GetLoginInfo").startsWith("POST https://"));
        TreeMap<String, String> sent = params(request("OtherUser/GetLoginInfo"));
        // appuser carries the account name from the sign-in SDK.
        assertEquals("player01", sent.get("appuser"));
        // Removing sign and signing the rest must give the same value, which shows that sign
        // covers every other field.
        String sign = sent.remove("sign");
        assertEquals(MelridorParamsUtils.getSign(sent), sign);
    }

    @Test
    public void loginMistakes() throws Exception {
        start();
        // A failed init is simulated: Login must show a toast and initialise again instead of
        // logging in.
        CHDGameProxy.instance().initSuccess = false;
        activity.Login();
        await(() -> toast() != null);
        assertEquals("初始化失败,正在重新初始化!", toast());
        assertTrue(CHDGameProxy.instance().initSuccess);

        // A null account from the sign-in SDK makes Unity receive eixt(null).
        LehihiGameSDKApi.getInstance().signIn(null);
        activity.Login();
        await(() -> unity().contains("sdkhelper.eixt(null)"));

        // An empty account is refused with a toast and leaves the SDK logged out.
        LehihiGameSDKApi.getInstance().signIn("");
        activity.Login();
        await(() -> "账号不能为空".equals(toast()));
        assertFalse(CHDGameProxy.instance().isLogin());
    }

    @Test
    public void roleReportSendsTheFieldsInOrder() throws Exception {
        start();
        String uid = login().split("\\+")[0];
        // The role string is uid+roleId+roleName+level+zoneId+zoneName, split on +, and each piece
        // must arrive under its own parameter.
        activity.CreatOrUpdateGameRole(uid + "+r1+勇士+10+1+一区");
        // The success toast names the role, which here is 勇士.
        await(() -> "角色勇士上报成功".equals(toast()));
        TreeMap<String, String> sent = params(request("Game/Role"));
        assertEquals(uid, sent.get("uid"));
        assertEquals("r1", sent.get("roleId"));
        assertEquals("10", sent.get("roleLevel"));
        assertEquals("1", sent.get("zoneId"));
        assertEquals("一区", sent.get("zoneName"));
    }

    @Test
    public void roleReportBeforeLoginFailsAndALevelThatIsNoNumberIsLogged() throws Exception {
        start();
        // Without a login the report fails with a toast, while the non-numeric level 十级 is only
        // logged under MelridorSDK.
        activity.CreatOrUpdateGameRole("0+r1+勇士+十级+1+一区");
        await(() -> "游戏角色上传失败，请重试！".equals(toast()));
        assertTrue(ShadowLog.getLogsForTag("MelridorSDK").stream().anyMatch(l -> l.msg.contains("游戏等级格式不对")));
    }

    @Test
    public void payPostsTheOrderAndUnityHearsUnpaid() throws Exception {
        start();
        login();
        // The order string is goodsId+productName+amount+num+zone+zoneName+roleName+roleId; amount
        // 6 is sent as 600, num stays 2, and paytype is 10.
        activity.Pay("g1+钻石+6+2+1+一区+勇士+r1");
        // With payment set to answer unpaid, Unity gets Paysuccess(0) after the order is posted.
        await(() -> unity().contains("sdkhelper.Paysuccess(0)"));
        TreeMap<String, String> sent = params(request("Order/Create"));
        assertEquals("g1", sent.get("productId"));
        assertEquals("钻石", sent.get("productName"));
        assertEquals("600", sent.get("amount"));
        assertEquals("2", sent.get("num"));
        assertEquals("1", sent.get("zone"));
        assertEquals("r1", sent.get("roleId"));
        assertEquals("10", sent.get("paytype"));
        String sign = sent.remove("sign");
        assertEquals(MelridorParamsUtils.getSign(sent), sign);
    }

    @Test
    public void aPaymentTheSdkCallsPaidReachesUnityAsOne() throws Exception {
        start();
        login();
        // The sign-in SDK is set to report paid after login, so Unity gets Paysuccess(1).
        LehihiGameSDKApi.getInstance().setPaid(true);
        activity.Pay("g1+钻石+6+1+1+一区+勇士+r1");
        await(() -> unity().contains("sdkhelper.Paysuccess(1)"));
    }

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        start();
        activity.Pay("g1+钻石+6+1+1+一区+勇士+r1");
        // The payment is refused with the 请先登录 toast, and Unity still hears Paysuccess(0).
        await(() -> "请先登录".equals(toast()) && unity().contains("sdkhelper.Paysuccess(0)"));
    }

    @Test
    public void backExitsTheGame() throws Exception {
        start();
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = null; // no login yet
        // With no login listener set, back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesUnityAndTheFloatWindow() throws Exception {
        start();
        // setup already resumed once, so UnityPlayer logs resume, then pause, resume, pause, and
        // quit on destroy; the float window is shown on each resume and destroyed at the end, and
        // stop adds nothing.
        controller.pause().resume().pause().stop().destroy();
        assertEquals("[resume, pause, resume, pause, quit]", ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).toList().toString());
        assertEquals("[showFloat, showFloat, destroyFloat]", ShadowLog.getLogsForTag("FloatWindowManager").stream().map(l -> l.msg).toList().toString());
    }

    @Test
    public void theHoverButtonListenerHearsASwitchOfAccount() {
        // Kept in an array so that the anonymous listener can set it.
        final boolean[] cancelled = {false};
        // Registers the listener through showHoverButton on the application context; a later
        // account switch with a null argument must reach loginCancel.
        CHDGameProxy.instance().showHoverButton(CHDGameProxy.application, false, new MelridorLoginCallBackListener() {
            public void loginSucced(MelridorUserInfo info) {
            }

            public void loginError(Exception e) {
            }

            public void loginCancel() {
                cancelled[0] = true;
            }

            public void exitGame() {
            }
        });
        CHDGameProxy.instance().cdSwichAccount(null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void theSignIsTheMd5OfTheSortedParamsAndTheAppSign() {
        TreeMap<String, String> params = new TreeMap<>();
        // The TreeMap puts a before b even though b is added first, and the null value of b is
        // signed as empty text.
        params.put("b", null);
        params.put("a", "1");
        // md5("a=1&b=YOUR_APP_SIGN")
        assertEquals("90b1cb70dd3166cdd2efba665aa4e899", MelridorParamsUtils.getSign(params));
    }
}
