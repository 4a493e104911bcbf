package com.valtarel.sdk.common.util;

import android.util.Log;

/**
 * Stand-in for the push SDK's logger: writes to the Android log.
 */
public class CLog {

    private static final String TAG = "CLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
