package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's sign-in. Nobody is signed in: a sign-in that was asked for
 * is reported as onError to the callback registered for it.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private boolean loginPending = false;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        loginPending = true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (loginPending) {
            loginPending = false;
            callback.onError(new FacebookException("Facebook sign-in is not available"));
        }
    }
}
