/*
 * Shows a centred alert whose title, message, button labels, listener and icon come from the
 * setters and take effect when onCreate runs on the first show. A blank title or positive label
 * falls back to string resources, and a non-blank negative label swaps the single OK button for a
 * two-button row. Each button click reports which button was pressed to the optional listener and
 * then dismisses. Back is ignored, so a button is the only way for the user to close it.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

public class LWDialog extends Dialog implements View.OnClickListener {

    // member
    private Activity activity;
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    /**
     * Receives BUTTON_NEGATIVE only for the confirm cancel button and BUTTON_POSITIVE for both OK
     * buttons; when null, clicks only dismiss.
     */
    private OnClickListener onClickListener;
    /**
     * Passed straight to View.setVisibility, so it should be VISIBLE, INVISIBLE or GONE; the icon
     * is hidden by default.
     */
    private int iconVisibility = View.GONE;
    /**
     * 0 keeps the icon background from the layout; any other value is applied as a drawable
     * resource.
     */
    private int iconResId = 0;

    // constructor
    public LWDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    public LWDialog(Activity activity, String title, String message) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.title = title;
        this.message = message;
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

        setContentView(R.layout.dialog_alert);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // view
    private void initLayout() {
        TextView tvTitle = (TextView) findViewById(R.id.dialog_alert_tv_title);
        TextView tvMessage = (TextView) findViewById(R.id.dialog_alert_tv_ctnt);
        TextView tvOK = (TextView) findViewById(R.id.dialog_alert_btn_ok);

        // set title
        if (StringUtil.isNullOrBlank(title)) {
            // The fallback is written back into the field, so getTitle returns the resource string
            // once the dialog has been created.
            title = activity.getString(R.string.dialog_title);
        }
        tvTitle.setText(title);

        // set message
        tvMessage.setText(message);

        // set OK button
        if (StringUtil.isNullOrBlank(positiveButton)) {
            positiveButton = activity.getString(R.string.dialog_ok);
        }
        tvOK.setText(positiveButton);
        tvOK.setOnClickListener(this);

        // set confirmButton
        if (!StringUtil.isNullOrBlank(negativeButton)) {
            tvOK.setVisibility(View.GONE);
            findViewById(R.id.dialog_alert_ll_confirm).setVisibility(View.VISIBLE);

            TextView tvConfirmOK = (TextView) findViewById(R.id.dialog_alert_btn_confirm_ok);
            TextView tvConfirmCancel = (TextView) findViewById(R.id.dialog_alert_btn_confirm_cancel);

            tvConfirmOK.setText(positiveButton);
            tvConfirmOK.setOnClickListener(this);

            tvConfirmCancel.setText(negativeButton);
            tvConfirmCancel.setOnClickListener(this);
        }

        // set icon visibility
        View vIcon = findViewById(R.id.dialog_alert_v_icon);
        vIcon.setVisibility(iconVisibility);

        if (iconResId != 0) {
            vIcon.setBackgroundResource(iconResId);
        }
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            // Every button except the confirm cancel counts as positive; for example, both the
            // single OK and the confirm OK give BUTTON_POSITIVE.
            int which = DialogInterface.BUTTON_POSITIVE;
            if (v.getId() == R.id.dialog_alert_btn_confirm_cancel) {
                which = DialogInterface.BUTTON_NEGATIVE;
            }

            onClickListener.onClick(this, which);
        }
        dismiss();
    }

    /**
     * Does not call super, so the back key neither cancels nor dismisses this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitle(int resId) {
        // Stores the resolved string for initLayout instead of setting the window title; like the
        // other setters, it shows only if called before the first show.
        this.title = this.getContext().getString(resId);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(int resId) {
        this.message = this.getContext().getString(resId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setIconVisibility(int visible) {
        this.iconVisibility = visible;
    }

    public void setIconImage(int iconImageResId) {
        this.iconResId = iconImageResId;
    }

    /**
     * Sets both labels and the listener in one call; a null or blank negative label keeps the
     * single-button layout.
     */
    public void setConfirmButton(String positiveButton, String negativeButton, OnClickListener listener) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.onClickListener = listener;
    }
}
