/*
 * Thin static wrappers over android.util.Log; the one-argument info uses the fixed tag "E4".
 */
package net.lanlalix.mobile.fw.util;

import android.util.Log;

import net.lanlalix.mobile.fw.common.Consts;

/**
 * 로그 출력. info/debug 는 Consts.LOG_DEBUG 일 때만, 경고와 오류는 항상 남긴다.
 */
public class ELog {
    private static final String TAG = "E4";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        // Prefixing "" turns a null msg into the text "null", so each method here hands Log a
        // non-null string.
        if (Consts.LOG_DEBUG) Log.i(tag, "" + msg);
    }

    public static void debug(String tag, String msg) {
        if (Consts.LOG_DEBUG) Log.d(tag, "" + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, "" + msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, "" + msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, "" + msg, tr);
    }
}
