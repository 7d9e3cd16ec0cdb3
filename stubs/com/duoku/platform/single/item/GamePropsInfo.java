// Stand-in for the Duoku billing SDK's item.
package com.duoku.platform.single.item;

public class GamePropsInfo {

    public String mPropsId;
    public String mPrice;
    public String mThirdPay;

    /**
     * Title, userData dropped; SDK keeps them.
     */
    public GamePropsInfo(String propsId, String price, String title, String userData) {
        mPropsId = propsId;
        mPrice = price;
    }

    public void setThirdPay(String thirdPay) {
        mThirdPay = thirdPay;
    }
}
