package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception of a failed sign-in.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
