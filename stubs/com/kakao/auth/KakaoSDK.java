package com.kakao.auth;

/**
 * Stand-in for the Kakao sign-in SDK's entry point. There is no Kakao service here: init
 * keeps nothing, and no session is ever opened (see Session).
 */
public class KakaoSDK {

    public static void init(KakaoAdapter adapter) {
    }
}
