package com.valtarel.sdk.common.util;

import android.content.Context;

/**
 * Stand-in for the push SDK's settings. No push server is set up here, so there is no MQTT
 * server address and no app key.
 */
public class APMSUtil {

    public static String getMqttServerUrl(Context context) {
        return null;
    }

    public static String getAppKey(Context context) {
        return null;
    }
}
