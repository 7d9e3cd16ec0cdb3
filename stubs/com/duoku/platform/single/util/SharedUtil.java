// Stand-in for the Duoku billing SDK's store, kept in SharedPreferences.
package com.duoku.platform.single.util;

import android.content.Context;

public class SharedUtil {

    public static final String PREFS = "duoku";
    private Context mContext;

    public static SharedUtil getInstance(Context context) {
        SharedUtil util = new SharedUtil();
        util.mContext = context;
        return util;
    }

    public void saveString(String key, String value) {
        mContext.getSharedPreferences(PREFS, 0).edit().putString(key, value).commit();
    }
}
