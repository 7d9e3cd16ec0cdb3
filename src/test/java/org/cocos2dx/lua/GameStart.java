/*
 * Runs one end-to-end pay under Robolectric. It starts the callback server, creates AppActivity,
 * makes the same pay call Lua would, and prints the toast that follows.
 */
package org.cocos2dx.lua;

import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.PayCallbackServer;
import org.cocos2dx.thirdsdk.ThirdSdkPayTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start, Robolectric playing Android, then the Lua script's pay call.
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        PayCallbackServer.start();
        // setup() drives onCreate, which lets Cocos2dxActivity.getContext return this activity for
        // Helper.pay.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("AppActivity runs: " + activity);
        Helper.pay(1001, 2, 6, "lua-order", 1);
        // This prints null if no toast appears within about two seconds.
        System.out.println("Toast: " + ThirdSdkPayTest.awaitToast());
        PayCallbackServer.stop();
    }
}
