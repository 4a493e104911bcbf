/*
 * Shows a centred popup in which the user enters an annual-pass number and a certification code.
 * The OK button checks that both fields are non-blank, then posts them as form fields through the
 * owning TicketAnnualFragment. The fragment also shows the alerts and the progress indicator, and
 * receives the result tagged ANNUAL_REG. The dialog stays open after posting and closes only when
 * the cancel button is pressed or the user goes back.
 */
package com.welrenia.ticket.adventure.ticket;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.fw.R;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.LayoutUtil;
import net.lanlalix.mobile.fw.util.StringUtil;

import okhttp3.FormBody;

/**
 * 연간권 번호 입력 팝업
 */
public class AnnualRegDialog extends Dialog implements View.OnClickListener
{
    /**
     * All alerts, progress and network calls go through this fragment, so the dialog needs it for
     * its whole lifetime.
     */
    private TicketAnnualFragment ticketFragment;

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.dialog_annual_reg_btn_ok)
        {
            EditText annualNoView = findViewById(R.id.dialog_annual_reg_et_no);
            EditText certView = findViewById(R.id.dialog_annual_reg_et_cert_cd);

            String annualNo = annualNoView.getText().toString();
            String certCd = certView.getText().toString();

            // The pass number is checked first, so when both fields are blank only the pass-number
            // alert appears. A blank field returns without dismissing, which keeps the user's
            // input.
            if (StringUtil.isNullOrBlank(annualNo))
            {
                ticketFragment.showAlertDialog(ticketFragment.getString(R.string.annual_msg_ins_annunal_no));
                return;
            }
            else if (StringUtil.isNullOrBlank(certCd))
            {
                ticketFragment.showAlertDialog(ticketFragment.getString(R.string.annual_msg_ins_cert_no));
                return;
            }

            // Post to
            ticketFragment.showProgressDialog();
            FormBody.Builder body = new FormBody.Builder();
            body.add(WebViewManager.decodeString(""), annualNo);
            body.add(Logger.decodeString(""), certCd);
            // The dialog is not dismissed here. The fragment's handling of ANNUAL_REG decides what
            // happens next.
            ticketFragment.post(URL.TICKET_ANNUAL_REG.url(), body, E4Handler.ARG1.ANNUAL_REG);
            return;
        }

        // Only the cancel button reaches this line, because OK always returns above.
        dismiss();
    }

    private void initButtons()
    {
        findViewById(R.id.dialog_annual_reg_btn_ok).setOnClickListener(this);
        findViewById(R.id.dialog_annual_reg_btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        // Unlike the other popups, this one wraps its content and sits in the centre over a
        // half-dimmed background.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_annual_reg);
        initButtons();

        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // Dialog background 제거
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onBackPressed() { dismiss(); }

    public AnnualRegDialog(Fragment fragment)
    {
        super(fragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        // The cast throws ClassCastException when the fragment is not a TicketAnnualFragment.
        this.ticketFragment = (TicketAnnualFragment) fragment;
    }

    public AnnualRegDialog(TicketAnnualFragment ticketFragment)
    {
        super(ticketFragment.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        this.ticketFragment = ticketFragment;
    }

}
