package com.welrenia.android.lottemagicpass.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static final String logTag = "NetworkUtil";
    public static boolean isNetworkAvailable(Context applicationContext) {

        try{
            ConnectivityManager connectivity = (ConnectivityManager) applicationContext
                    .getSystemService(ContextConfig.decodeString(""));
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }catch(Exception e){
            Logger.logVerbose(logTag,e.getMessage());
            return false;
        }
    }

}
