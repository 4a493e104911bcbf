package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

/**
 * Stand-in for the Kakao sign-in SDK's session callback.
 */
public interface ISessionCallback {

    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
