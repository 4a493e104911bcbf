/*
 * One shared instance serves all callers; init ignores its arguments, and every last-error query
 * gives the fixed code "unavailable".
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Naver sign-in SDK. Nobody is signed in: a sign-in reports run(false) to the
 * handler given, and there is no token.
 */
public class OAuthLogin {

    private static final OAuthLogin instance = new OAuthLogin();

    public static OAuthLogin getInstance() {
        return instance;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        handler.run(false);
    }

    public String getAccessToken(Context context) {
        return null;
    }

    public long getExpiresAt(Context context) {
        return 0;
    }

    public String getTokenType(Context context) {
        return null;
    }

    public ErrorCode getLastErrorCode(Context context) {
        return new ErrorCode("unavailable");
    }

    public String getLastErrorDesc(Context context) {
        return "Naver sign-in is not available";
    }

    public static class ErrorCode {
        private final String code;

        ErrorCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
