package com.kakao.auth;

import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;

/**
 * Stand-in for the Kakao sign-in SDK's token service. No session is ever open, so a token
 * request reports onSessionClosed.
 */
public class AuthService {

    private static final AuthService instance = new AuthService();

    public static AuthService getInstance() {
        return instance;
    }

    public void requestAccessTokenInfo(ApiResponseCallback<AccessTokenInfoResponse> callback) {
        callback.onSessionClosed(new ErrorResult());
    }
}
