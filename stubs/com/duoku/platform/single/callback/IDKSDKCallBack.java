// Stand-in for the Duoku billing SDK's callback.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {

    void onResponse(String paramString);
}
