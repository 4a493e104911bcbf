/*
 * Shows a ticket number as a barcode in a dimmed, translucent dialog that sits at the top of the
 * screen with screen brightness forced to full. The static show helper builds and displays it.
 * onCreate sets the window attributes, inflates the layout, and calls initLayout to draw the
 * barcode bitmap and its text label and to hook up the close view. Both the close view and the
 * back key only dismiss the dialog.
 */
package com.welrenia.ticket.fw.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.util.BarcodeUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class ParkingBarcodeDialog extends Dialog implements View.OnClickListener {

    /**
     * Value encoded into the barcode and printed beneath it. It is set once in the constructor and
     * read in initLayout.
     */
    private String barcodeNo;

    public static void show(Activity activity, String ticketNo) {
        new ParkingBarcodeDialog(activity, ticketNo).show();
    }

    public ParkingBarcodeDialog(Activity activity, String ticketNo) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.barcodeNo = ticketNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new LayoutParams replaces the window's attributes as a whole, so only the fields set
        // here apply: dim behind at 50%, wrap-content size, top gravity, and full brightness while
        // this window is shown.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.dialog_parking_barcode);

        initLayout();

        /* Extra Library */
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // A transparent window background means only the layout's own drawables are visible around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initLayout() {

        ImageView imageView = (ImageView) findViewById(R.id.dialog_park_iv_barcode);
        try {
            // The bitmap is rendered at 536 by 182 pixels. On a WriterException the image and
            // label keep their layout defaults and the error is only logged, but the close
            // listener below is still attached.
            Bitmap bitmap = BarcodeUtil.barcode(barcodeNo, 536, 182);
            imageView.setImageBitmap(bitmap);

            ((TextView) findViewById(R.id.dialog_park_tv_barcode)).setText(barcodeNo);
        } catch (WriterException e) {
            Log.e("devlog", "[ParkingBarcodeDialog][initLayout] WriterException = " + e.toString());
        }

        // This dialog is its own listener, so a tap on the close view goes to onClick, which
        // dismisses.
        findViewById(R.id.dialog_park_tv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }


}
