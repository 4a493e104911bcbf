/*
 * Shows a bottom-anchored, full-screen notice over an activity and records in the default shared
 * preferences that it has been shown. onCreate both builds the layout and writes the flag, so the
 * flag is set as soon as the dialog first appears, whether or not the user confirms. Tapping the
 * confirm text reports BUTTON_NEUTRAL to the optional listener and then dismisses; back dismisses
 * without calling the listener.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.util.LayoutUtil;

public class AppSecInfoDialog extends Dialog implements View.OnClickListener {

    // member
    private Activity activity;
    /**
     * May be null; onClick then only dismisses.
     */
    private DialogInterface.OnClickListener listener;

    // method
    public static void show(Activity activity, DialogInterface.OnClickListener listener) {
        AppSecInfoDialog alert = new AppSecInfoDialog(activity, listener);
        alert.show();
    }

    // constructor
    public AppSecInfoDialog(Activity activity,
            DialogInterface.OnClickListener listener) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.listener = listener;
    }

    // init
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dialog wrap layout setting
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogLayoutParams.dimAmount = 0.5f;
        dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogLayoutParams);

        setContentView(R.layout.dialog_app_sec_info);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // remember that the security info has been shown
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean("APP_SEC_FIRST", true)
                .commit();
    }

    // view
    private void initLayout() {
        String appDivision = activity.getString(R.string.cd_app_div);
        // Only these three exact codes from the app division string resource reveal the camera
        // section; any other value leaves it as the layout defines it.
        if (appDivision.equals("ZM200001")
                || appDivision.equals("ZM200005")
                || appDivision.equals("ZM200006")) {
            findViewById(R.id.app_sec_ll_cam).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.app_sec_tv_ok).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The id check keeps any other view from firing the callback. The dialog is dismissed only
        // after the callback returns, so the listener runs while the dialog is still showing.
        if (listener != null && v.getId() == R.id.app_sec_tv_ok) {
            listener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
        }

        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
