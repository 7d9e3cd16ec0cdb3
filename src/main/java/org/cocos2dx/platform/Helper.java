/*
 * Entry point for a Lua pay request. It stores the order in a static field, then hands it, with
 * the Lua function id, to ThirdSdkPay on the UI thread.
 */
package org.cocos2dx.platform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.thirdsdk.ThirdSdkPay;

public class Helper {

    /**
     * This holds only the latest order, and each pay call replaces it.
     */
    private static PayOrders mPayOrders = null;

    public static PayOrders getmPayOrders() {
        return mPayOrders;
    }

    // Called by the Lua script, on the GL thread.
    public static void pay(int userId, int feedId, int payAmount, String callbackInfo, final int luaFunctionId) {
        mPayOrders = new PayOrders(userId, feedId, payAmount, callbackInfo);
        final AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is read when the Runnable runs, not when it is posted, so a second pay
                // before then makes both runs use the newer order.
                ThirdSdkPay.getInstance().pay(activity, mPayOrders, luaFunctionId);
            }
        });
    }
}
