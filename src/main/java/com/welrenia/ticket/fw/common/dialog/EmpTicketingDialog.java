/*
 * Shows a centred staff ticketing card for one reservation: a QR code built from the customer
 * reservation number, the number split into four dash-separated groups, and the event display
 * name. onCreate fills in all of this content on the first show, from the ReserveVO passed in. The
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
import com.welrenia.ticket.fw.common.vo.ReserveVO;

import net.lanlalix.mobile.fw.activity.base.E4MessageListener;
import net.lanlalix.mobile.fw.util.BarcodeUtil;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class EmpTicketingDialog extends Dialog implements View.OnClickListener {

    // member
    private ReserveVO ticketVO;
    private Activity activity;

    // method
    public static void show(Activity activity, E4MessageListener handler, ReserveVO ticketVO) {
        EmpTicketingDialog alert = new EmpTicketingDialog(activity, handler, ticketVO);
        alert.show();
    }

    // constructor
    public EmpTicketingDialog(Activity activity, E4MessageListener handler, ReserveVO ticketVO) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.ticketVO = ticketVO;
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

        setContentView(R.layout.dialog_emp_ticketing_confirm);

        initLayout();

        // set layout size automatically
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // remove background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // view
    private void initLayout() {
        // The QR code encodes the raw reservation number, without the dashes shown below, with 150
        // passed as the size argument to BarcodeUtil.
        Bitmap qrcode = BarcodeUtil.qrcode(ticketVO.getCustResvNum(), 150);
        ((ImageView) findViewById(R.id.dialog_ticketing_iv_qr)).setImageBitmap(qrcode);

        TextView tvResvNo = (TextView) findViewById(R.id.dialog_ticketing_tv_resv_no);
        TextView tvEvent = (TextView) findViewById(R.id.dialog_ticketing_tv_event);
        ImageButton ibClose = ((ImageButton) findViewById(R.id.dialog_ticketing_ib_close));

        // Split by fixed positions, so the number needs at least 16 characters or substring throws
        // while the dialog is created. For example, 1234567812345678 shows as 1234 - 5678 - 1234 -
        // 5678, and any characters past the sixteenth are left out of the text, though the QR code
        // still holds them.
        String resvNo = ticketVO.getCustResvNum();

        tvResvNo.setText(resvNo.substring(0, 4) +
                        " - " + resvNo.substring(4, 8) +
                        " - " + resvNo.substring(8, 12) +
                        " - " + resvNo.substring(12, 16)
        );

        tvEvent.setText(ticketVO.getEventDispNm());

        // The close button is the only view given this click listener, so onClick has a single
        // source and needs no id check.
        ibClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

}
