package com.kakao.auth.network.response;

/**
 * Stand-in for the Kakao sign-in SDK's reply to a token request (never given: see AuthService).
 */
public class AccessTokenInfoResponse {
}
