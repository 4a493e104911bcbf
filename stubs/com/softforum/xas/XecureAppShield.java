package com.softforum.xas;

import android.content.Context;

/**
 * Stand-in for the app-integrity check (XecureAppShield). It finds the app unchanged:
 * checkApp reports 0. There is no integrity server, so the session id is empty and there is
 * no token.
 */
public class XecureAppShield {

    private static final XecureAppShield instance = new XecureAppShield();

    public static XecureAppShield getInstance() {
        return instance;
    }

    public void setXASContext(String siteKey, String useProxy, String useForensic, boolean debug) {
    }

    public void setSSLConfig(int timeout, int retry) {
    }

    public int checkApp(Context context) {
        return 0;
    }

    public String getSID() {
        return "";
    }

    public String getToken() {
        return null;
    }
}
