package com.kakao.auth;

/**
 * Stand-in for the Kakao sign-in SDK's adapter, the class the app extends to hand its settings
 * to KakaoSDK.init. The stand-in asks it for nothing.
 */
public abstract class KakaoAdapter {
}
