package com.kakao.network;

/**
 * Stand-in for the Kakao sign-in SDK's error of a failed request.
 */
public class ErrorResult {
}
