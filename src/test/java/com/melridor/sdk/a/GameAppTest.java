package com.melridor.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvirex.cd.MMelriDorSDKApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useBackend();
    }

    @Test
    public void appStartKeepsTheConfig() {
        assertTrue(CHDGameProxy.application instanceof MMelriDorSDKApplication);
        assertEquals("YOUR_APP_ID", MelridorApp.CHDAPPID);
        assertEquals("YOUR_GAME_ID", MelridorApp.CHDGID);
        assertEquals("YOUR_APP_SIGN", MelridorApp.APPSIGN);
        assertEquals("YOUR_CHANNEL", MelridorApp.CHDCHANNEL);
    }
}
