/*
 * Shows a full-screen popup after a magic pass is registered. Tapping the magic-pass view opens
 * the main activity with a CommonEvent, and either close control simply dismisses. Before
 * inflating its layout, it extends the host activity's layout under the status bar and makes the
 * status bar transparent. These changes are made on the activity's window and are not undone here
 * when the dialog closes.
 */
package com.welrenia.ticket.adventure.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.model.MenuListModel;

import net.lanlalix.mobile.fw.util.LayoutUtil;

/**
 * 매직패스 등록 완료 팝업
 */
public class MagicpassRegCompleteDialog extends Dialog implements View.OnClickListener
{
    /**
     * Needed in onCreate to change the host activity's window, and in onClick to launch the main
     * activity.
     */
    private Activity activity;

    public static void showDialog(Activity activity)
    {
        MagicpassRegCompleteDialog dialog = new MagicpassRegCompleteDialog(activity);
        dialog.show();
    }

    private void initButtons()
    {
        // All three views share onClick; only the magic-pass view does more than dismiss.
        findViewById(R.id.mp_cmp_btn_close).setOnClickListener(this);
        findViewById(R.id.mp_cmp_v_close).setOnClickListener(this);
        findViewById(R.id.mp_cmp_v_magicpass).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.mp_cmp_v_magicpass)
            MainApplication.getInstance().openMainActivity(activity, new CommonEvent(MenuListModel.decodeString(""), 0));

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Darker dim (0.8) than the annual dialogs (0.5).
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

        setContentView(R.layout.dialog_magicpass_complete);
        initButtons();

        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());
        // Dialog background 제거
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onBackPressed() { dismiss(); }

    public MagicpassRegCompleteDialog(Activity activity)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }
}
