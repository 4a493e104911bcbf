/*
 * Shows a centred, dimmed loading animation that the back key cannot close. onCreate looks up the
 * animation drawable and keeps it in anim, and show and dismiss start and stop it around the base
 * behaviour.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.util.LayoutUtil;

public class LWProgressDialog extends Dialog implements View.OnClickListener {

    // member
    private Activity activity;
    /**
     * Null until onCreate runs during the first show; the null checks in show and dismiss cover
     * calls made before that.
     */
    private AnimationDrawable anim;

    // constructor
    public LWProgressDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    // init
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dialog wrap layout setting
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogLayoutParams.dimAmount = 0.8f;
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(dialogLayoutParams);

        setContentView(R.layout.dialog_progress);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // view
    private void initLayout() {
        ImageView ivProgress = ((ImageView) findViewById(R.id.progress_iv_img));
        ivProgress.setBackgroundResource(R.drawable.loading_animation);
        // The cast needs loading_animation to be an animation list drawable; any other background
        // type throws ClassCastException here.
        anim = ((AnimationDrawable) ivProgress.getBackground());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        // super.show runs first because on the first show it triggers onCreate, which sets anim;
        // checking before that would find anim still null and skip starting.
        super.show();
        if (anim != null && !anim.isRunning()) {
            anim.start();
        }
    }

    @Override
    public void dismiss() {
        // Stops the frames once the window is gone; the running check skips the stop when the
        // animation is already idle.
        super.dismiss();
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
    }

    /**
     * Back is ignored, so only a dismiss call from code closes the loader.
     */
    @Override
    public void onBackPressed() {
    }

}
