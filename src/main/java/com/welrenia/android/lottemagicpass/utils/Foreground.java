/*
 * Tracks whether the app is in the foreground and reloads the second web view after a long enough
 * absence. On pause it records the time and clears Config.appForeground. On resume it sets the
 * flag again, stores the activity in ContextConfig.appContext and compares the time against the
 * last pause.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welrenia.android.lottemagicpass.manager.WebViewManager;

public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static long lastPausedTime = 0;
    private static volatile Foreground instance = null;

    public static void install(Application application) {
        if (instance == null) {
            instance = new Foreground();
            // Seeding the timestamp with the install time means a resume within 2 seconds of
            // install does not reload.
            lastPausedTime = System.currentTimeMillis();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Config.appForeground = true;
        ContextConfig.appContext = activity;

        long now = System.currentTimeMillis();

        // Reloads only when more than 2000 ms have passed since the last pause. A pause at 10,000
        // and a resume at 12,500 gives 2,500 and reloads. A resume at 11,500 does not.
        if( now - lastPausedTime > 2000 ) {
            if (WebViewManager.getInstance().getWebViews() == null) {
                return;
            }

            // Index 1 is the second web view, so at least two web views must exist.
            if (WebViewManager.getInstance().getWebViews().size() > 1) {
                WebViewManager.getInstance().getWebView(1).reload();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastPausedTime = System.currentTimeMillis();

        Config.appForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
