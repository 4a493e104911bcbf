package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's result of a sign-in (never given: nobody signs in).
 */
public class LoginResult {

    public AccessToken getAccessToken() {
        return null;
    }
}
