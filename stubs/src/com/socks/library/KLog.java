// Stand-in for the outside library KLog (com.socks.library), which no package registry serves;
// it holds only the members this app calls.
package com.socks.library;

import android.util.Log;

/**
 * Logs at error level through android.util.Log.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs where it was called from.
     */
    public static void e() {
        Log.e(TAG, String.valueOf(new Throwable().getStackTrace()[1]));
    }
}
