/*
 * Holds one pay order's user id, item id, amount and callback text. They are set once in the
 * constructor and read only through getters.
 */
package org.cocos2dx.platform;

public class PayOrders {

    private int mDzUserId;
    private int mDzFeedId;
    private int mDzPayAmount;
    /**
     * This is kept as given and may be empty; one test relies on that to make the callback server
     * refuse the order.
     */
    private String mDzCallbackInfo;

    public PayOrders(int userId, int feedId, int payAmount, String callbackInfo) {
        mDzUserId = userId;
        mDzFeedId = feedId;
        mDzPayAmount = payAmount;
        mDzCallbackInfo = callbackInfo;
    }

    public int getDzUserId() {
        return mDzUserId;
    }

    public int getDzFeedId() {
        return mDzFeedId;
    }

    public int getDzPayAmount() {
        return mDzPayAmount;
    }

    public String getDzCallbackInfo() {
        return mDzCallbackInfo;
    }
}
