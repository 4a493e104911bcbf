/*
 * Reports whether the device has an active network that is connected or connecting. Any exception,
 * such as one from a null context, is logged and treated as no network.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static final String logTag = "NetworkUtil";
    public static boolean isNetworkAvailable(Context context) {

        try{
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(ContextConfig.decodeString(""));
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }catch(Exception e){
            Logger.logVerbose(logTag,e.getMessage());
            return false;
        }
    }

}
