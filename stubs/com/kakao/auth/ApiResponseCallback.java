package com.kakao.auth;

import com.kakao.network.ErrorResult;

/**
 * Stand-in for the Kakao sign-in SDK's callback of a request made within a session.
 */
public abstract class ApiResponseCallback<T> {

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    public abstract void onSuccess(T result);

    public abstract void onFailureForUiThread(ErrorResult errorResult);
}
