/*
 * Robolectric tests that drive the SDK's splash, login, account-status and help screens by typing
 * into their fields and clicking their buttons. They then check what reached the game through the
 * static login and pay listeners that setUp installs. Network answers arrive as posts to the main
 * looper, so a test that sends a request calls await, which idles that looper until the screen
 * finishes or a toast shows. A check made on a screen that sends no request needs no await.
 */
package com.melridor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.TestSupport.await;

import android.content.Intent;
import android.widget.TextView;

import com.garvirex.cd.R;
import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.a.MelridorApp;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.MelridorPayCallbackListener;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import standin.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    /** What the SDK screens answered the game: "login uid username", "pay". */
    private final StringBuilder answers = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built, so that the first request already goes to the
        // shared BackendServer. It also empties TestSupport.requests, which
        // loginScreenWantsBothFields expects to stay empty.
        TestSupport.useBackend();
        // The listeners are static fields, so each setUp replaces the previous test's. Only the
        // success calls record anything, which is why a test where login or pay fails expects
        // answers to stay empty.
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = new MelridorLoginCallBackListener() {
            public void loginSucced(MelridorUserInfo info) {
                answers.append("login ").append(info.uid).append(' ').append(info.username).append(';');
            }

            public void loginError(Exception e) {
            }

            public void loginCancel() {
            }

            public void exitGame() {
            }
        };
        MelridorGameSdkBaseActivity.mMelridorPayCallbackListener = new MelridorPayCallbackListener() {
            public void paySucced() {
                answers.append("pay;");
            }

            public void payError(String e) {
            }

            public void payCancel() {
            }
        };
    }

    /**
     * The id must name a TextView in the activity's current layout; an EditText is one. setText
     * alone changes the field, and the screen reads that text on the next click.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void splashOpensTheLoginScreen() throws Exception {
        MelridorSplashActivity splash = Robolectric.buildActivity(MelridorSplashActivity.class).setup().get();
        // The splash finishes on its own later, so the looper is idled until it does before its
        // next intent is read.
        await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MelridorLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash", false));
    }

    @Test
    public void loginScreenSignsInAndStoresTheSignkey() throws Exception {
        MelridorLoginActivity login = Robolectric.buildActivity(MelridorLoginActivity.class).setup().get();
        type(login, R.id.et_login_user, "player02");
        type(login, R.id.et_login_pwd, "secret");
        login.findViewById(R.id.bt_login).performClick();
        await(login::isFinishing);
        // The uid is read back rather than fixed. BackendServer hands out 10001, 10002 and so on
        // to accounts in order of their first login across the whole run, so player02's number
        // depends on which tests ran before.
        String uid = CHDGameProxy.cd_uid.getString("userid", "");
        assertEquals("login " + uid + " player02;", answers.toString());
        assertTrue(CHDGameProxy.instance().isLogin());
        // 32 is the length of a BackendServer signkey: a random UUID's 36 characters less its four
        // dashes.
        assertEquals(32, MelridorFileUtils.readFile(login, MelridorApp.USERINFO).length());
    }

    @Test
    public void loginScreenWantsBothFields() {
        MelridorLoginActivity login = Robolectric.buildActivity(MelridorLoginActivity.class).setup().get();
        type(login, R.id.et_login_user, "player02");
        login.findViewById(R.id.bt_login).performClick();
        // The empty password is caught before any request, so the toast is already there without
        // await and no request line was logged.
        assertEquals("账号或密码不能为空", toast());
        assertTrue(TestSupport.requests.isEmpty());
    }

    /**
     * The intent carries the account the screen works on. With pay true, the tests expect
     * paySucced after the login answer; with pay false, only the login answer.
     */
    private MelridorUserStatusActivity status(boolean pay) {
        Intent intent = new Intent(CHDGameProxy.application, MelridorUserStatusActivity.class)
                .putExtra("cd_uid", "10001").putExtra("username", "player01").putExtra("pay", pay);
        return Robolectric.buildActivity(MelridorUserStatusActivity.class, intent).setup().get();
    }

    @Test
    public void accountStatusConvertsTheAccount() throws Exception {
        MelridorUserStatusActivity status = status(true);
        type(status, R.id.et_user_status_name, "player01");
        type(status, R.id.et_user_status_pwd, "secret");
        status.findViewById(R.id.bt_user_status_bound).performClick();
        await(status::isFinishing);
        assertEquals("login 10001 player01;pay;", answers.toString());
    }

    @Test
    public void accountStatusMistakes() throws Exception {
        MelridorUserStatusActivity status = status(false);
        // a request that fails gets no body; the client has no connection yet that it could reuse
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 takes a free port, and the try closes it at once. The proxy setting then
            // names a port where nothing listens, so the connection is refused before any
            // response.
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        type(status, R.id.et_user_status_name, "player01");
        type(status, R.id.et_user_status_pwd, "secret");
        status.findViewById(R.id.bt_user_status_bound).performClick();
        // The failure comes back as a post to the main looper, so the toast only shows once await
        // idles it.
        await(() -> toast() != null);
        assertEquals("网络请求失败，请重试！", toast());
        TestSupport.useBackend();

        type(status, R.id.et_user_status_name, "ab");
        type(status, R.id.et_user_status_pwd, "1");
        status.findViewById(R.id.bt_user_status_bound).performClick();
        // This pair is rejected on the screen itself: the toast is set during the click, so no
        // await is needed.
        assertEquals("请检查您输入的账户和密码样式是否正确", toast());

        type(status, R.id.et_user_status_name, "13800000000");
        type(status, R.id.et_user_status_pwd, "secret");
        status.findViewById(R.id.bt_user_status_bound).performClick();
        // toast() still returns the earlier message until the new one shows, so it is never null
        // here. answers stays empty because neither listener's success call is made.
        await(() -> toast().startsWith("该手机号的密码"));
        assertEquals("", answers.toString());
    }

    @Test
    public void accountStatusBackLogsInAndHelpOpensTheHelpScreen() {
        MelridorUserStatusActivity status = status(false);
        status.findViewById(MelridorResourceUtils.getId(status, "tv_user_status_help")).performClick();
        assertEquals(MelridorUserHelpActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the screen and reports the intent's account as logged in. With pay false,
        // no pay entry follows.
        status.onBackPressed();
        assertTrue(status.isFinishing());
        assertEquals("login 10001 player01;", answers.toString());
    }

    @Test
    public void helpShowsTheContactsAndCloses() {
        MelridorUserHelpActivity help = Robolectric.buildActivity(MelridorUserHelpActivity.class).setup().get();
        assertTrue(((TextView) help.findViewById(R.id.tv_qq)).getText().toString().startsWith("客服QQ"));
        assertTrue(((TextView) help.findViewById(R.id.tv_telephone_number)).getText().toString().startsWith("客服电话"));
        assertTrue(((TextView) help.findViewById(R.id.tv_wx)).getText().toString().startsWith("客服微信"));
        assertTrue(((TextView) help.findViewById(R.id.tv_cd_mail)).getText().toString().startsWith("客服邮箱"));
        help.findViewById(R.id.bt_help_back).performClick();
        assertTrue(help.isFinishing());
    }
}
