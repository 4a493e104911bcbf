package com.lott.ims;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the single sign-on library of the points service. Nobody is signed in: each call
 * answers with an empty result (no token, no user, no response fields).
 */
public class SsoAppLibrary {

    public SsoAppLibrary(Activity activity, String host, String siteCode, String token, String returnUrl, String language) {
    }

    public Map<String, Object> callSsoLogin(String url, Map<String, Object> params, String loginType, String extra) {
        return new HashMap<String, Object>();
    }

    public Map<String, Object> callScreen(String url, Map<String, Object> params, String extra) {
        return new HashMap<String, Object>();
    }
}
