package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (never given: nobody signs in).
 */
public class AccessToken {

    public String getToken() {
        return null;
    }
}
