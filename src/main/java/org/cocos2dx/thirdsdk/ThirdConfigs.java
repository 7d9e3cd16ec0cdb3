/*
 * Holds the pay-callback URL; the test server takes its port and path from it.
 */
package org.cocos2dx.thirdsdk;

public class ThirdConfigs {

    public static final String PAY_CALLBACK_HTTP = "http://localhost:18731/pay/callback";
}
