/*
 * Runs an in-game purchase in two stages and reports the result to a Lua callback. pay stores the
 * activity, order and Lua handler id in shared fields. It then registers a generated order id and
 * the order's callback info with a server over HTTP GET on a worker thread. Only an "ok" reply
 * posts a message to mHandler, whose handler calls doPay to open the SDK pay center. The SDK
 * answers through RechargeCallback, which shows a toast and passes "success" or "fail" to
 * callbackLua, and callbackLua invokes the Lua function once on the GL thread. Each new pay call
 * replaces the stored activity, order and handler id.
 */
package org.cocos2dx.thirdsdk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.duoku.platform.single.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.HttpUtils;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.Helper;
import org.cocos2dx.platform.PayOrders;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkPay {

	public static AppActivity mActivity = null;
	/**
	 * Lua function handle to report to; -1 means nothing is pending, and callbackLua only acts
	 * while it is above zero.
	 */
	public static int mHandlerId = -1;
	public static ThirdSdkPay instance = null;
	private PayOrders mPayOrders = null;

    /**
     * Message codes for mHandler; within this class only MSG_PAY_RES_SUCC is posted, and the other
     * two only show toasts.
     */
    private final int MSG_PAY_SUCC = 100;
    private final int MSG_PAY_FAIL = 101;
    private final int MSG_PAY_RES_SUCC = 400;

    /**
     * Order number built on the worker thread in pay and sent to the server as "orderId".
     */
    private String mCPOrderNum = null;
    
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ThirdSdkPay getInstance() {
    	if (instance == null) {
    		instance = new ThirdSdkPay();
    	}
    	return instance;
    }

    public void pay(AppActivity activity, PayOrders payOrders, int iHandlerId) {
		mActivity = activity;
		mHandlerId = iHandlerId;
		mPayOrders = payOrders;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Concatenates user id, current millis and a random number with no separator, e.g.
                // user 42, millis 1000, random 7 gives "4210007".
                mCPOrderNum = ""+mPayOrders.getDzUserId()+System.currentTimeMillis() + getRandNum();
                Map<String, String> parameter = new HashMap<String, String>();
                parameter.put("orderId",mCPOrderNum);
                parameter.put("extinfo", mPayOrders.getDzCallbackInfo());
                DouzhiUtils.DebugLog("parameter " + parameter);
                // Blocking network call, which is why it runs on its own thread rather than the
                // caller's.
                String responseBody = HttpUtils.sendGet(ThirdConfigs.PAY_CALLBACK_HTTP, parameter);
                DouzhiUtils.DebugLog("responseBody " + responseBody);
                // Any reply other than exactly "ok" ends the flow here: the pay center is not
                // opened and callbackLua is never called.
                if (responseBody.equals("ok")) {
                    // Posting to mHandler moves the doPay call from the worker thread onto the
                    // handler's looper thread.
                    mHandler.sendEmptyMessage(MSG_PAY_RES_SUCC);
                }
            }
        });
        thread.start();
    }

    private String getRandNum()
    {
        // Yields 0 to 9999, so the suffix is one to four digits.
        return ""+new Random().nextInt(10000);
    }

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
                case MSG_PAY_SUCC:
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_PAY_FAIL:
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_PAY_RES_SUCC:
                    DouzhiUtils.DebugLog("参数请求成功！");
                    handlerMsg();
                    break;
            default:
				break;
			}
		}
	};

    private void handlerMsg() {
        doPay(mActivity, mPayOrders, mHandlerId);
    }

	public void callbackLua(final String code) {
        // Lua functions are invoked on the GL thread, not the UI thread that the SDK callback runs
        // on.
        mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Calling, releasing and then resetting to -1 means each handler id is reported
				// and released at most once.
				if (mHandlerId > 0) {
					String ret = "";
					try {
						JSONObject retJson = new JSONObject();
						// A null code still produces a reply, {"status":"fail"}.
						if (code != null) {
							retJson.put("status", code);
						} else {
							retJson.put("status", "fail");
						}
						ret = retJson.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerId, ret);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerId);
					mHandlerId = -1;
				}
			}
		});
	}
    public void doPay(AppActivity activity, PayOrders payOrders, int iHandleId) {
        DouzhiUtils.DebugLog("Helper.getmPayOrders() : "+payOrders.getDzFeedId());
        DouzhiUtils.DebugLog("Helper.getmPayOrders().getDzFeedId()= : "+Helper.getmPayOrders().getDzFeedId());
        // Item is built from the order, e.g. feed id 5, amount 6, user 42 gives ("5", "6", "6宝石",
        // "42").
        GamePropsInfo propsFirst = new GamePropsInfo(payOrders.getDzFeedId()+"", payOrders.getDzPayAmount()+"", payOrders.getDzPayAmount()+"宝石", payOrders.getDzUserId()+"");
        propsFirst.setThirdPay("qpfangshua");
        // The pay center's outcome arrives asynchronously in RechargeCallback.
        DKPlatform.getInstance().invokePayCenterActivity(mActivity, propsFirst, null,null, null,null, null,RechargeCallback);
        DouzhiUtils.DebugLog("DKPlatform.getInstance().invokePayCenterActivity");
    }

    IDKSDKCallBack RechargeCallback = new IDKSDKCallBack(){
        @Override
        public void onResponse(String paramString) {
            DouzhiUtils.DebugLog("GamePropsActivity"+paramString);
            try {
                JSONObject jsonObject = new JSONObject(paramString);
                // A missing or non-integer status code throws into the catch below, so no toast
                // appears and Lua gets no callback.
                int mStatusCode = jsonObject.getInt("function_status_code");
                String mOrderStatus = null;
                String mOrderId = null;
                String mOrderProductId = null;
                String mOrderPayChannel = null;
                String mOrderPrice = null;
                String mOrderPriceOriginal = null;


                if(mStatusCode == 3010){//支付成功

                    // The order id is stored under "payment_orderid" both here on success and on
                    // failure code 3011.
                    if(jsonObject.has("bd_order_id")){
                        mOrderId = jsonObject.getString("bd_order_id");
                        SharedUtil.getInstance(mActivity).saveString("payment_orderid", mOrderId);
                    }

                    if(jsonObject.has("bd_order_status"))
                        mOrderStatus = jsonObject.getString("bd_order_status");

                    if(jsonObject.has("bd_order_product_id"))
                        mOrderProductId = jsonObject.getString("bd_order_product_id");

                    if(jsonObject.has("bd_order_pay_channel"))
                        mOrderPayChannel = jsonObject.getString("bd_order_pay_channel");

                    if(jsonObject.has("bd_order_price")){
                        mOrderPrice = jsonObject.getString("bd_order_price");
                    }

                    if(jsonObject.has("bd_order_price_original")){
                        mOrderPriceOriginal = jsonObject.getString("bd_order_price_original");
                    }

                    int price ;

                    // The original price is preferred and the paid price is the fallback, each
                    // multiplied by 10, e.g. original "6" gives 60. If both are absent,
                    // Integer.valueOf throws and the catch skips callbackLua.
                    if("".equals(mOrderPriceOriginal) || mOrderPriceOriginal == null){
                        price = Integer.valueOf(mOrderPrice)*10;
                    }else{
                        price = Integer.valueOf(mOrderPriceOriginal)*10;

                    }

                    Toast.makeText(mActivity, "道具购买成功!\n金额:"+mOrderPrice+"元", Toast.LENGTH_LONG).show();

                }else if(mStatusCode == 3015){//用户透传数据不合法。
                    Toast.makeText(mActivity, "用户透传数据不合法", Toast.LENGTH_LONG).show();
                }else if(mStatusCode == 3014){//玩家关闭支付中心
                    Toast.makeText(mActivity, "玩家关闭支付中心", Toast.LENGTH_LONG).show();
                }else if(mStatusCode == 3011){//支付失败，保存订单号
                    if(jsonObject.has("bd_order_id")){
                        SharedUtil.getInstance(mActivity).saveString("payment_orderid", jsonObject.getString("bd_order_id"));
                    }
                    Toast.makeText(mActivity, "购买失败", Toast.LENGTH_LONG).show();
                }else if(mStatusCode == 3013){//支付出现异常
                    Toast.makeText(mActivity, "购买出现异常", Toast.LENGTH_LONG).show();
                }else if(mStatusCode == 3012){//支付取消，关闭了支付中心
                    Toast.makeText(mActivity, "玩家取消支付", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(mActivity, "未知情况", Toast.LENGTH_LONG).show();
                }
                // Only 3010 reports "success"; every other code, known or unknown, reports "fail".
                callbackLua(mStatusCode == 3010 ? "success" : "fail");

            } catch (Exception e) {
                // Reaching here skips callbackLua, so mHandlerId keeps its value and the Lua
                // function is not released.
                e.printStackTrace();
            }
        }
    };
}
