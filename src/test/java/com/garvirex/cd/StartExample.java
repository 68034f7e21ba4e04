/*
 * Plays a whole game session end to end and prints what happens rather than asserting it. After
 * the backend is set and an account is signed in, the game activity is built, and each game call
 * runs through step. The role string's default uses the uid that the login saved. Each step waits
 * for the game to react, so the calls run strictly in order.
 */
package com.garvirex.cd;

import static standin.TestSupport.await;
import static standin.TestSupport.unity;

import com.melridor.sdk.a.CHDGameProxy;
import com.zqhy.sdk.platform.LehihiGameSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.TestSupport;

/**
 * The start, not a test: runs the game app under Robolectric as Android does, and plays the Unity
 * game's part: Login, CreatOrUpdateGameRole, Pay, then Back. It prints each line Unity receives
 * and each toast. The payment stand-in answers unpaid.
 * Run: mvn test -Dtest=StartExample [-Daccount=player01] [-Drole=uid+roleId+roleName+level+zoneId+zoneName]
 * [-Dorder=goodsId+productName+amount+num+zone+zoneName+roleName+roleId]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Counts toasts and Unity text before running the call, then waits until either one grows, so
     * each step blocks until the game reacts; only a new toast is printed here, not the Unity
     * line.
     */
    private static void step(String call, Runnable game) throws InterruptedException {
        System.out.println("> " + call);
        int toasts = ShadowToast.shownToastCount();
        int lines = unity().length();
        game.run();
        // If neither count grows, the step stays blocked on await rather than going on with stale
        // state.
        await(() -> ShadowToast.shownToastCount() > toasts || unity().length() > lines);
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("Toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void run() throws Exception {
        TestSupport.useBackend();
        // The account is signed in before the activity exists, so the Login step uses it.
        LehihiGameSDKApi.getInstance().signIn(System.getProperty("account", "player01"));
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        step("Login()", activity::Login);
        // The default role begins with the uid stored under userid by the login step, so Login has
        // to run first; a missing uid gives an empty first field.
        String role = System.getProperty("role", CHDGameProxy.cd_uid.getString("userid", "") + "+1001+勇士+10+1+一区");
        step("CreatOrUpdateGameRole(" + role + ")", () -> activity.CreatOrUpdateGameRole(role));
        String order = System.getProperty("order", "g1001+钻石+6+1+1+一区+勇士+1001");
        step("Pay(" + order + ")", () -> activity.Pay(order));
        System.out.println("> Back");
        // Back is pressed directly, with no step and no wait; only the finishing flag is printed
        // afterwards.
        activity.onBackPressed();
        System.out.println("UnityPlayerActivity finishing: " + activity.isFinishing());
    }
}
