/*
 * Shows an annual-pass popup from the bottom of a dimmed, full-screen, transparent window. The
 * message joins a sentence built from AnnualVO's getAplyMembNm with a second sentence whose
 * leading day count is drawn in an accent colour. Tapping the rejoin view opens the annual-ticket
 * page through MainApplication. Any click on either of the two clickable views dismisses the
 * dialog. Callers use showDialog, which builds and shows the dialog in one step.
 */
package com.welrenia.ticket.adventure.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.welrenia.ticket.fw.R;
import com.welrenia.ticket.fw.common.vo.AnnualVO;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.util.LayoutUtil;

/**
 * 연간권 정보 팝업
 */
public class AnnualInfoDialog extends Dialog implements View.OnClickListener
{
    private Activity activity;
    private AnnualVO annualInfo;

    public static void showDialog(Activity activity, AnnualVO annualInfo)
    {
        AnnualInfoDialog dialog = new AnnualInfoDialog(activity, annualInfo);
        dialog.show();
    }

    private void setupMessage()
    {
        // Both views share onClick, which tells them apart by id.
        findViewById(R.id.dialog_annual_ll_valid_info).setOnClickListener(this);
        findViewById(R.id.dialog_annual_tv_rejoin).setOnClickListener(this);

        TextView messageText = findViewById(R.id.dialog_annual_tv_msg);
        String remainedDay = String.valueOf(annualInfo.remainDays());
        String msg1 = String.format(getContext().getString(R.string.annual_rejoin_info_1), annualInfo.getAplyMembNm());
        String msg2 = String.format(getContext().getString(R.string.annual_rejoin_info_2), remainedDay);
        int accentColor = Color.parseColor(ContextConfig.decodeString(""));
        // For example, remainDays() of 45 gives "45", so accentLen is 3 and characters 0 to 2 of
        // msg2 are coloured. msg2 must begin with the day count and be at least accentLen
        // characters long, otherwise setSpan throws IndexOutOfBoundsException.
        int accentLen = remainedDay.length() + 1; // 남은 일수와 그 뒤 한 글자까지 강조

        SpannableStringBuilder ssb = new SpannableStringBuilder(msg2);
        ssb.setSpan(new ForegroundColorSpan(accentColor), 0, accentLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append adds to any text the layout already gives this view, placing the separator string
        // between the two sentences.
        messageText.append(msg1);
        messageText.append(ContextConfig.decodeString(""));
        messageText.append(ssb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // Attributes are set before setContentView; MATCH_PARENT with bottom gravity lets the
        // layout draw its own bottom sheet over a half-dimmed screen.
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_annual_valid_info);
        // Needs the content view set first, because it calls findViewById.
        setupMessage();

        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // Dialog background 제거
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onBackPressed()
    {
        dismiss();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.dialog_annual_tv_rejoin)
            MainApplication.getInstance().openAdventureActivity(activity, new AdventureEvent(ContextConfig.decodeString(""), URL.TICKET_ANNUAL.url()));

        // Reached for both clickable views, so the valid-info view only closes the dialog.
        dismiss();
    }

    public AnnualInfoDialog(Activity activity, AnnualVO annualInfo)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.annualInfo = annualInfo;
    }
}
