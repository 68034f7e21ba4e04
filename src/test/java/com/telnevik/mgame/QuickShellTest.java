/*
 * Checks that the game's MainActivity starts under GameApplication. It also checks that the first
 * entry under the tag QuickSDK, which QuickUnityPlayerproxyActivity writes in onCreate, carries
 * the product code and key that MainActivity returns.
 */
package com.telnevik.mgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class QuickShellTest {

    @Test
    public void theSdkActivityReadsTheProductCodeAndKey() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof GameApplication);
        assertEquals("productCode=YOUR_PRODUCT_CODE productKey=YOUR_PRODUCT_KEY", ShadowLog.getLogsForTag("QuickSDK").get(0).msg);
    }
}
