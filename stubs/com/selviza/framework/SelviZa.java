package com.selviza.framework;

import android.content.Context;

/**
 * Stand-in for the licence service of the SelviZa framework (the licensed library that the
 * managers in com.selviza.framework.manager ask before they start). No licence can be verified
 * here, so every key is refused and getAuthorized() is always false.
 */
public class SelviZa {

    public static final Logger log = new Logger();

    public static void initializeWithKey(String key, Context context) {
        // refused: nothing is authorized
    }

    public static boolean getAuthorized() {
        return false;
    }

    public static boolean getUseOnlineTrace() {
        return false;
    }

    public static class Logger {
        public void i(String msg) {
            android.util.Log.i("SelviZa", String.valueOf(msg));
        }
    }
}
