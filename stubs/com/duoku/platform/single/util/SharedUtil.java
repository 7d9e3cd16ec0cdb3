// Stand-in for the Duoku billing SDK's store, kept in SharedPreferences.
package com.duoku.platform.single.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

    public static final String PREFS = "duoku";
    private SharedPreferences mPrefs;

    private SharedUtil(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedUtil getInstance(Context context) {
        return new SharedUtil(context);
    }

    public void saveString(String key, String value) {
        mPrefs.edit().putString(key, value).commit();
    }
}
