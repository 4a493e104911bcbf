/*
 * Shows modal alert dialogs, titled with a shared title resource and built on the app-wide context
 * in ContextConfig, with either a confirm button or confirm and cancel buttons. The plain variants
 * return without showing anything when no context is set or when Config.appForeground is false.
 * The Safe variants skip the foreground check, and instead catch any exception thrown while
 * building or showing the dialog and log its message. Callers reach these methods through
 * getInstance; the static string helpers stand apart and all delegate to decodeString.
 */
package com.welrenia.android.lottemagicpass.manager;

import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.android.lottemagicpass.utils.Logger;

public class AlertManager {

    /**
     * Log tag used by the Safe variants when they swallow an exception.
     */
    private final String tag = AlertManager.class.getSimpleName();
    public volatile static AlertManager instance;

    /**
     * Both guards return before a dialog is built, so the message is dropped, not queued.
     * setCancelable(false) blocks back-press and outside-touch dismissal, which leaves the confirm
     * button as the way out.
     */
    public void showOneButtonAlert(String message, OnClickListener confirmClickListener) {
        if (ContextConfig.appContext == null) return;

        if (!Config.appForeground) {
            return;
        }

        new AlertDialog
                .Builder(ContextConfig.appContext)
                .setTitle(R.string.alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, confirmClickListener == null ? null : confirmClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Unlike showOneButtonAlert, this still shows the dialog while the app is in the background;
     * any failure is logged at verbose level and not rethrown.
     */
    public void showOneButtonAlertSafe(String message, OnClickListener confirmClickListener) {
        try {
            if (ContextConfig.appContext == null) return;

            new AlertDialog
                    .Builder(ContextConfig.appContext)
                    .setTitle(R.string.alert_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm, confirmClickListener == null ? null : confirmClickListener)
                    .setCancelable(false)
                    .create()
                    .show();
        } catch (Exception e) {
            Logger.logVerbose(tag, e.getMessage());
        }
    }

    /**
     * Same guards as showOneButtonAlert; because the dialog is not cancelable, the user must press
     * one of the two buttons to close it.
     */
    public void showTwoButtonAlert(String message, OnClickListener confirmClickListener, OnClickListener cancelClickListener) {
        if (ContextConfig.appContext == null) return;
        if (!Config.appForeground) return;

        new AlertDialog
                .Builder(ContextConfig.appContext)
                .setTitle(R.string.alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, confirmClickListener == null ? null : confirmClickListener)
                .setNegativeButton(R.string.cancel, cancelClickListener == null ? null : cancelClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    public void showTwoButtonAlertSafe(String message, OnClickListener confirmClickListener, OnClickListener cancelClickListener) {
        try {
            if (ContextConfig.appContext == null) return;

            new AlertDialog
                    .Builder(ContextConfig.appContext)
                    .setTitle(R.string.alert_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm, confirmClickListener == null ? null : confirmClickListener)
                    .setNegativeButton(R.string.cancel, cancelClickListener == null ? null : cancelClickListener)
                    .setCancelable(false)
                    .create()
                    .show();
        } catch (Exception e) {
            Logger.logVerbose(tag, e.getMessage());
        }
    }

    /**
     * Private, so code outside this class obtains the object through getInstance.
     */
    private AlertManager() {
    }

    /**
     * Three aliases that each return decodeString(s) unchanged.
     */
    public static String decode(Object s) { return decodeString(s); }
    public static String F(Object s) { return decodeString(s); }
    public static String xorKey(Object s) { return decodeString(s); }

    // XORs the characters from the end, alternating the keys 0x29 and 0x5c
    public static String decodeString(Object object) {
        int i;
        // The cast throws ClassCastException for a non-String argument, and a null argument fails
        // at length().
        String input = (String) object;
        char[] result = new char[input.length()];
        // The key depends on the distance from the end of the string, not on the index. For length
        // 3, index 2 uses 0x29, index 1 uses 0x5c, and index 0 uses 0x29 again. Applying the same
        // XOR twice restores a character, so the method is its own inverse.
        for (i = result.length - 1; i >= 0; i--) {
            result[i] = (char) (input.charAt(i) ^ 0x29);
            if (i - 1 < 0) {
                break;
            }
            result[i - 1] = (char) (input.charAt(i - 1) ^ 0x5c);
            i--;
        }
        return new String(result);
    }

    /**
     * Creates the instance on the first call and returns the stored one on later calls.
     */
    public static AlertManager getInstance() {
        if (instance == null) {
            instance = new AlertManager();
        }
        return instance;
    }
}
