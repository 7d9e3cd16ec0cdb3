/*
 * Tests the pay flow with Robolectric against stub versions of the billing SDK, the Lua bridge and
 * the callback server. It covers paid and unpaid answers, an order the server refuses, the toast
 * for each other status code, and how results reach Lua. setUp starts the server and activity
 * before every test. tearDown stops the server and resets the stubs' static fields, so no test's
 * state leaks into the next.
 */
package org.cocos2dx.thirdsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.util.SharedUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.Helper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkPayTest {

    private AppActivity mActivity;

    @Before
    public void setUp() throws Exception {
        PayCallbackServer.start();
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Setting the activity directly lets tests that call ThirdSdkPay without Helper.pay still
        // have an activity for toasts.
        ThirdSdkPay.mActivity = mActivity;
    }

    @After
    public void tearDown() {
        PayCallbackServer.stop();
        DKPlatform.sAnswerPaid = false;
        Cocos2dxLuaJavaBridge.sHanded = null;
        Cocos2dxLuaJavaBridge.sReleased = 0;
    }

    /**
     * Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper each round so
     * posted UI work such as the toast can run. It returns null if no toast appeared.
     */
    public static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertResult(String toast, String status) throws Exception {
        assertEquals(toast, awaitToast());
        // The order id must be saved in preferences whatever the outcome.
        assertNotNull(mActivity.getSharedPreferences(SharedUtil.PREFS, 0).getString("payment_orderid", null));
        // The Lua function must be handed a JSON status string.
        assertEquals("{\"status\":\"" + status + "\"}", Cocos2dxLuaJavaBridge.sHanded);
        // The value 5 is the luaFunctionId these tests pass to Helper.pay, so that function must
        // have been released.
        assertEquals(5, Cocos2dxLuaJavaBridge.sReleased);
    }

    @Test
    public void paidShowsAmountAndKeepsOrderId() throws Exception {
        // This makes the billing stub answer with a paid code and the item price, which the toast
        // is expected to show as the amount.
        DKPlatform.sAnswerPaid = true;
        Helper.pay(7, 3, 6, "room=1", 5);
        assertResult("道具购买成功!\n金额:6元", "success");
    }

    @Test
    public void unpaidShowsFailureAndKeepsOrderId() throws Exception {
        Helper.pay(7, 3, 6, "room=1", 5);
        assertResult("购买失败", "fail");
    }

    @Test
    public void noPayCenterWhenServerDoesNotAnswerOk() throws Exception {
        // With empty callback info the callback server is expected not to answer ok, so no pay
        // center opens and no toast appears.
        Helper.pay(7, 3, 6, "", 5);
        assertNull(awaitToast());
    }

    @Test
    public void otherStatusCodesShowTheirToasts() {
        String[][] cases = {{"3012", "玩家取消支付"}, {"3013", "购买出现异常"}, {"3014", "玩家关闭支付中心"},
                {"3015", "用户透传数据不合法"}, {"9999", "未知情况"}};
        for (String[] c : cases) {
            // This feeds the callback JSON directly, skipping the pay center. Each code must show
            // its own toast, and 9999 checks the fallback for codes outside the known ones.
            ThirdSdkPay.getInstance().RechargeCallback.onResponse("{\"function_status_code\":" + c[0] + "}");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void callbackLuaBranches() {
        // A handler id of 0 must hand nothing to Lua.
        ThirdSdkPay.mHandlerId = 0;
        ThirdSdkPay.getInstance().callbackLua("success");
        assertNull(Cocos2dxLuaJavaBridge.sHanded);
        ThirdSdkPay.mHandlerId = 4;
        // A null status must reach Lua as fail.
        ThirdSdkPay.getInstance().callbackLua(null);
        assertEquals("{\"status\":\"fail\"}", Cocos2dxLuaJavaBridge.sHanded);
    }
}
