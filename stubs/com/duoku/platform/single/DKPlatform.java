// Stand-in for the Duoku billing SDK: the pay center answers at once, unpaid unless a test sets sAnswerPaid.
package com.duoku.platform.single;

import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DKPlatform {

    public static boolean sAnswerPaid = false;
    private static DKPlatform instance = new DKPlatform();

    public static DKPlatform getInstance() {
        return instance;
    }

    /**
     * The SDK opens its pay screen and answers later; this calls back at once, before returning.
     */
    public void invokePayCenterActivity(Context context, GamePropsInfo props, Object a, Object b, Object c, Object d, Object e, IDKSDKCallBack callback) {
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("function_status_code", sAnswerPaid ? 3010 : 3011);
        answer.put("bd_order_id", "DK" + props.mPropsId + System.currentTimeMillis());
        if (sAnswerPaid) {
            answer.put("bd_order_price", props.mPrice);
        }
        callback.onResponse(new JSONObject(answer).toString());
    }
}
