/*
 * Shows a full-screen popup that offers two actions, ticketing and forwarding a ticket as a gift.
 * Each choice is sent as a CUSTOM_WORK message to the E4Handler given by the caller, so the screen
 * that owns the handler performs the work, and the dialog then dismisses. It also highlights part
 * of the notice text from the layout in an accent colour. Window setup follows the other
 * magic-pass popups, including making the host activity's status bar transparent.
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

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.ScrollData;

import net.lanlalix.mobile.fw.handler.E4Handler;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class MagicpassTktingDialog extends Dialog implements View.OnClickListener
{
    private Activity activity;
    /**
     * Receives the user's choice; the dialog itself performs neither action.
     */
    private E4Handler handler;

    public static void showDialog(Activity activity, E4Handler handler)
    {
        MagicpassTktingDialog dialog = new MagicpassTktingDialog(activity, handler);
        dialog.show();
    }

    @Override
    public void onClick(View v)
    {
        // ARG1 tells the handler which action was chosen, and ARG2 is ETC with no payload. The
        // close button matches neither branch and only dismisses.
        if (v.getId() == R.id.mp_tkt_v_ticketing)
            handler.sendMessage(E4Handler.WHAT.CUSTOM_WORK, E4Handler.ARG1.TICKETING, E4Handler.ARG2.ETC, null);
        else if (v.getId() == R.id.mp_tkt_v_fwd)
            handler.sendMessage(E4Handler.WHAT.CUSTOM_WORK, E4Handler.ARG1.TICKET_GIFT, E4Handler.ARG2.ETC, null);

        // Dismisses after any registered click, once the message has been posted.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Activity 레이아웃을 status bar 영역까지 확장하고 status bar를 투명하게 설정
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        setContentView(R.layout.dialog_magicpass_ticketing);
        // Must follow setContentView, because it finds views and reads the notice text from the
        // inflated layout.
        initViews();

        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());
        // Dialog background 제거
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onBackPressed() { dismiss(); }

    private void initViews()
    {
        findViewById(R.id.mp_tkt_btn_close).setOnClickListener(this);
        findViewById(R.id.mp_tkt_v_ticketing).setOnClickListener(this);
        findViewById(R.id.mp_tkt_v_fwd).setOnClickListener(this);

        TextView noticeText = findViewById(R.id.mp_tkt_tv_notice);

        // The highlighted text comes from the layout's own string, not from code.
        String noticeMsg = noticeText.getText().toString();
        int accentColor = Color.parseColor(ScrollData.decodeString(""));

        SpannableStringBuilder ssb = new SpannableStringBuilder(noticeMsg);
        // The fixed span 5 to 9 colours the four characters at indices 5, 6, 7 and 8. The notice
        // text must be at least 9 characters long, otherwise setSpan throws
        // IndexOutOfBoundsException.
        ssb.setSpan(new ForegroundColorSpan(accentColor), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        noticeText.setText(ssb);
    }

    public MagicpassTktingDialog(Activity activity, E4Handler handler)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        this.activity = activity;
        this.handler = handler;
    }
}
