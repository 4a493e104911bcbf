/*
 * Shows a full-screen guide overlay over the given activity, with a single close control. The
 * static show builds the dialog and shows it. On that first show, onCreate sizes the window to
 * fill the screen, dims what is behind it, lets the host activity lay out under a transparent
 * status bar, inflates the guide layout and wires the close button. Back and the close button both
 * just dismiss.
 */
package com.welrenia.ticket.adventure.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.welrenia.android.lottemagicpass.R;

import net.lanlalix.mobile.fw.util.LayoutUtil;

public class TicketRegGuideDialog extends Dialog implements View.OnClickListener {

    // member
    private Activity activity;

    // init & event
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dialog wrap layout setting
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogLayoutParams.dimAmount = 0.8f;
        dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogLayoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogLayoutParams);

        // status bar setting
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets flags on the host activity's window, not the dialog's, so the layout-stable and
            // full-screen flags stay on the activity after this dialog is dismissed; nothing in
            // this class clears them.
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transparent status bar is applied only from Lollipop, where
            // Window.setStatusBarColor exists; on KitKat only the layout flags above take effect.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.dialog_tkt_reg_guide);

        // Must come after setContentView, because the lookup inside searches the layout just set;
        // before it, findViewById returns null and setting the listener fails.
        bindCloseButton();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // event
    private void bindCloseButton() {
        findViewById(R.id.tkt_reg_btn_close).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    // constructor
    public TicketRegGuideDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    // method
    public static void show(Activity activity) {
        TicketRegGuideDialog alert = new TicketRegGuideDialog(activity);
        alert.show();
    }
}
