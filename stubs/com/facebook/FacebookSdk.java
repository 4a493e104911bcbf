package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point. There is no Facebook service here, so
 * there is nothing to start.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
