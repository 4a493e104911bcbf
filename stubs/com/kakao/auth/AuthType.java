package com.kakao.auth;

/**
 * Stand-in for the Kakao sign-in SDK's choice of sign-in route.
 */
public enum AuthType {
    KAKAO_TALK
}
