/*
 * Asks for a car number for a parking ticket and submits it through the owning fragment. The
 * static show helper passes the fragment, the ticket number and a flag, and the flag is stored as
 * "1" or "0" for the annYn form field. OK posts a form to the TICKET_PARKING_C1 URL tagged
 * PARKING_C1, so the fragment handles the reply. An empty car number shows an alert and keeps the
 * dialog open. Cancel, back, and OK after posting all dismiss the dialog.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.activity.base.BaseFragment;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

public class ParkingRegisterDialog extends Dialog implements View.OnClickListener {

    /**
     * Activity taken from the fragment at construction. It is used only to look up the alert
     * message string.
     */
    private Activity activity;
    private String ticketNum;
    private BaseFragment fragment;

    private String annYn;

    public static void show(BaseFragment fragment, String ticketNum, boolean isAnnYn) {
        new ParkingRegisterDialog(fragment, ticketNum, isAnnYn).show();
    }

    public ParkingRegisterDialog(BaseFragment fragment, String ticketNum, boolean isAnnYn) {
        super(fragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        this.ticketNum = ticketNum;
        this.activity = fragment.getActivity();
        // The boolean becomes the form value sent as annYn, for example true → "1".
        this.annYn = isAnnYn ? "1" : "0";
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are the same window settings as the barcode dialog, except that the dialog is
        // centered on screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.dialog_parking_register);

        initLayout();

        /* Extra Library */
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initLayout() {

        findViewById(R.id.dialog_parking_reg_btn_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_parking_reg_btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.dialog_parking_reg_btn_ok) {
            // The entry is read only when OK is pressed, so cancel never checks it.
            String carSign = ((EditText) findViewById(R.id.dialog_parking_reg_et_sign)).getText().toString();
            // When StringUtil.isNull flags the entry, the fragment shows the alert and the early
            // return skips dismiss(), leaving the dialog open for correction.
            if (StringUtil.isNull(carSign)) {
                fragment.showAlertDialog(activity.getString(R.string.ticket_msg_check_car_num));
                return;
            }

            // The form carries the ticket number, a fixed sellType of "S", annYn, and the entered
            // car number.
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("ticketNum", ticketNum);
            builder.add("sellType", "S");
            builder.add("annYn", annYn);
            builder.add("carNum", carSign);

            // The request goes out through the fragment. Its result is delivered under
            // ARG1.PARKING_C1 to the fragment's handling, not to this dialog, which is dismissed
            // right after.
            fragment.post(URL.TICKET_PARKING_C1.url(), builder, E4Handler.ARG1.PARKING_C1);
        }

        // Reached for the cancel button and after a successful OK post.
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
