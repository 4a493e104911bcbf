/*
 * Shows a centred paper-ticket card with the reservation number and a QR code for it, at full
 * screen brightness while it is visible. onCreate sets all of the content on the first show. The
 * only interaction is closing, by the close button or by back.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.util.BarcodeUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

public class PaperTicketDialog extends Dialog implements View.OnClickListener {

    // member
    private Activity activity;
    private String resvNo;

    // method
    public static void show(Activity activity, String resvNo) {
        PaperTicketDialog alert = new PaperTicketDialog(activity, resvNo);
        alert.show();
    }

    // constructor
    public PaperTicketDialog(Activity activity, String resvNo) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.resvNo = resvNo;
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
        // Forces full screen brightness while this window is showing; the override belongs to the
        // dialog's window attributes, not the activity's.
        dialogLayoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(dialogLayoutParams);

        setContentView(R.layout.dialog_paper_ticket);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // view
    private void initLayout() {
        ImageButton ibClose = ((ImageButton) findViewById(R.id.dialog_paper_ib_close));

        // Wired before the blank check, so the dialog can always be closed, even when no number is
        // given.
        ibClose.setOnClickListener(this);

        // With a null or blank number, the text and the QR image keep whatever the layout defines.
        if (StringUtil.isNullOrBlank(resvNo)) {
            return;
        } else {
            TextView tvResvNo = ((TextView) findViewById(R.id.dialog_paper_tv_resv_no));

            // Only exactly 16 characters are grouped, so 1234567812345678 becomes 1234 - 5678 -
            // 1234 - 5678; any other length is shown as given, so a shorter number never reaches
            // substring's bounds.
            if (resvNo.length() == 16) {
                tvResvNo.setText(
                        resvNo.substring(0, 4)
                                + " - " + resvNo.substring(4, 8)
                                + " - " + resvNo.substring(8, 12)
                                + " - " + resvNo.substring(12));
            } else {
                tvResvNo.setText(resvNo);
            }

            ImageView ivQR = ((ImageView) findViewById(R.id.dialog_paper_iv_qr));

            // The QR code encodes the number as given, without the display dashes, with 150 passed
            // as the size argument.
            Bitmap qrcode = BarcodeUtil.qrcode(resvNo, 150);
            ivQR.setImageBitmap(qrcode);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
