package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kakao sign-in session. Nobody is signed in: open() reports
 * onSessionOpenFailed to every added callback, there is no token, and no activity result
 * belongs to it.
 */
public class Session {

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<ISessionCallback>();

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void open(AuthType authType, Activity activity) {
        for (ISessionCallback callback : new ArrayList<ISessionCallback>(callbacks)) {
            callback.onSessionOpenFailed(new KakaoException("Kakao sign-in is not available"));
        }
    }

    public TokenInfo getTokenInfo() {
        return new TokenInfo();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class TokenInfo {
        public String getAccessToken() {
            return null;
        }
    }
}
