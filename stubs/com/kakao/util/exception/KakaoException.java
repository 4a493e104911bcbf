package com.kakao.util.exception;

/**
 * Stand-in for the Kakao sign-in SDK's exception of a failed sign-in.
 */
public class KakaoException extends RuntimeException {

    public KakaoException(String message) {
        super(message);
    }
}
