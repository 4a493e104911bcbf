/*
 * Shows a centred message with one or two description lines and OK/cancel buttons, attached to a
 * fragment's activity. desc2 chooses the description layout: null gives a single description view,
 * blank gives desc1 alone in the two-line layout, and any other text fills both lines. With no
 * listener the dialog becomes a one-button notice; with one, each button reports a which value
 * before the dialog dismisses itself. Custom button labels replace the layout's labels only if
 * they are set before the first show.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

public class ImpConfirmDialog extends Dialog implements View.OnClickListener {

    // member
    private String message, desc1, desc2;
    private String txtPositiveButton, txtNegativeButton;
    private DialogInterface.OnClickListener listener;

    // method
    public static void show(BaseFragment fragment,
                            String message,
                            String desc1,
                            String desc2,
                            DialogInterface.OnClickListener listener) {
        ImpConfirmDialog alert = new ImpConfirmDialog(fragment, message, desc1, desc2, listener);
        alert.show();
    }

    // constructor
    public ImpConfirmDialog(BaseFragment fragment,
                            String message,
                            String desc1,
                            String desc2,
                            DialogInterface.OnClickListener listener) {
        // The fragment must be attached when this runs, because its activity becomes the dialog's
        // context.
        super(fragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.message = message;
        this.desc1 = desc1;
        this.desc2 = desc2;
    }

    /**
     * Read only in initLayout, which runs from onCreate on the first show, so a call after that
     * has no visible effect; null or blank keeps the layout's label.
     */
    public void setPositiveButtonText(String txt) {
        this.txtPositiveButton = txt;
    }

    /**
     * Same timing rule as the positive label: set it before show; null or blank keeps the layout's
     * text.
     */
    public void setNegativeButtonText(String txt) {
        this.txtNegativeButton = txt;
    }

    // init
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dialog wrap layout setting
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogLayoutParams.dimAmount = 0.5f;
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogLayoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(dialogLayoutParams);

        setContentView(R.layout.dialog_imp_confirm);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // view
    private void initLayout() {
        TextView tvDialogMsg = ((TextView) findViewById(R.id.dialog_imp_tv_msg));
        TextView tvDesc1 = ((TextView) findViewById(R.id.dialog_imp_tv_desc1));
        TextView tvDesc2 = ((TextView) findViewById(R.id.dialog_imp_tv_desc2));

        tvDialogMsg.setText(message);

        // Null desc2 selects the single-description view, but a non-null blank desc2 still uses
        // the two-line views; for example, desc2 = "" shows desc1 left-aligned and hides the
        // second line.
        if (desc2 != null) {
            // 2 descriptions
            tvDesc1.setText(desc1);

            if (!StringUtil.isNullOrBlank(desc2)) {
                tvDesc2.setText(desc2);
            } else {
                tvDesc1.setGravity(Gravity.LEFT);
                tvDesc2.setVisibility(View.GONE);
            }

        } else {
            // 1 description
            tvDesc1.setVisibility(View.GONE);
            tvDesc2.setVisibility(View.GONE);

            TextView tvDescSingle = ((TextView) findViewById(R.id.dialog_imp_tv_desc_single));
            tvDescSingle.setText(desc1);
            tvDescSingle.setVisibility(View.VISIBLE);

        }

        TextView btnOK = ((TextView) findViewById(R.id.dialog_imp_btn_ok));
        TextView btnCancel = ((TextView) findViewById(R.id.dialog_imp_btn_cancel));

        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Without a listener the cancel button is hidden and OK gets the single-button background;
        // OK and the close button still dismiss.
        if (listener == null) {
            btnOK.setBackgroundResource(R.drawable.popup_common_btn_confirm_b);
            btnCancel.setVisibility(View.GONE);
        }

        if (!StringUtil.isNullOrBlank(txtPositiveButton)) {
            btnOK.setText(txtPositiveButton);
        }

        if (!StringUtil.isNullOrBlank(txtNegativeButton)) {
            btnCancel.setText(txtNegativeButton);
        }

        findViewById(R.id.dialog_imp_btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {

            if (v.getId() == R.id.dialog_imp_btn_ok) {
                listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else if (v.getId() == R.id.dialog_imp_btn_cancel) {
                listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                // The close button, the third view with this listener, reports 0, which matches
                // none of the DialogInterface button constants, so a listener can tell it apart
                // from cancel.
                listener.onClick(this, 0);
            }
        }
        // Dismisses on every click, after the listener has run, whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
