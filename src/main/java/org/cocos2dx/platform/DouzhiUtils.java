/*
 * Writes debug messages to Android's log under the Douzhi tag.
 */
package org.cocos2dx.platform;

import android.util.Log;

public class DouzhiUtils {

    public static void DebugLog(String msg) {
        Log.d("Douzhi", msg);
    }
}
