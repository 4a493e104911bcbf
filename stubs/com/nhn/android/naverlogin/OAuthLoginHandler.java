package com.nhn.android.naverlogin;

/**
 * Stand-in for the Naver sign-in SDK's handler of a sign-in's outcome.
 */
public abstract class OAuthLoginHandler {

    public abstract void run(boolean success);
}
