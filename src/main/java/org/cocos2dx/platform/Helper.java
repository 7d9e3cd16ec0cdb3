package org.cocos2dx.platform;

public class Helper {

    private static PayOrders mPayOrders = null;

    public static PayOrders getmPayOrders() {
        return mPayOrders;
    }
}
