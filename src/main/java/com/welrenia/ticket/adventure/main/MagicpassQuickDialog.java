/*
 * Full-screen translucent dialog of quick-access buttons laid over an activity. show builds the
 * dialog for an activity. onCreate sizes its window to the whole screen, dims what lies behind,
 * lets the host activity's layout extend under the status bar, inflates the layout and binds each
 * button to onClick. Each button sends an event through MainApplication to open either a web
 * screen or a main-screen section. Any click, close included, then dismisses the dialog.
 */
package com.welrenia.ticket.adventure.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.android.lottemagicpass.model.ResponseModel;

import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.util.LayoutUtil;

public class MagicpassQuickDialog extends Dialog
        implements View.OnClickListener {
    // properties

    private Activity activity;

    // methods

    @Override
    public void onClick(View view) {
        int id = view.getId();
        MainApplication app = MainApplication.getInstance();

        switch (id) {
            // Three buttons pass a decoded event name plus an address from URL; the ticket button
            // below passes only the name.
            case R.id.quick_btn_resv_reg:
                String mpRegUrl = URL.TICKET_REG_RESV_NO.url();
                AdventureEvent mpRegEvent = new AdventureEvent(ResponseModel.decodeString(""), mpRegUrl);
                app.openAdventureActivity(activity, mpRegEvent);
                break;
            case R.id.quick_btn_my_tkt:
                AdventureEvent e = new AdventureEvent(ResponseModel.decodeString(""));
                app.openAdventureActivity(activity, e);
                break;
            case R.id.quick_btn_my_cpn:
                String mcpnUrl = URL.COUPON.url();
                AdventureEvent mcpnEvent = new AdventureEvent(ResponseModel.decodeString(""), mcpnUrl);
                app.openAdventureActivity(activity, mcpnEvent);
                break;
            case R.id.quick_btn_mypage:
                String mypageUrl = URL.MY_PAGE.url();
                AdventureEvent mypageEvent = new AdventureEvent(ResponseModel.decodeString(""), mypageUrl);
                app.openAdventureActivity(activity, mypageEvent);
                break;
            case R.id.quick_btn_mp_reg:
                // The two main-screen buttons differ in their decoded event name and in the
                // integer passed with it, 0 here and 2 below.
                CommonEvent goMpRgsrEvent = new CommonEvent(ResponseModel.decodeString(""), Integer.valueOf(0));
                app.openMainActivity(activity, goMpRgsrEvent);
                break;
            case R.id.quick_btn_my_mp:
                CommonEvent goMpEvent = new CommonEvent(ResponseModel.decodeString(""), Integer.valueOf(2));
                app.openMainActivity(activity, goMpEvent);
                break;
            // Close has no action of its own and reaches the dismiss after the switch.
            case R.id.quick_btn_close:
                break;
        }

        // Runs for every id, so any click closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog 사이즈 조절 하기
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // With FLAG_DIM_BEHIND and dimAmount 0.8, the content behind the dialog is darkened
        // strongly while it shows.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        // Fills the screen in both directions and is anchored to the bottom.
        lpWindow.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lpWindow.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lpWindow.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lpWindow);

        // 레이아웃을 상태바 영역까지 확장한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This changes the host activity's window, not the dialog's, so the activity's content
            // may lay out under the status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Must precede bindButtons, since findViewById only finds the buttons once the layout is
        // inflated.
        setContentView(R.layout.dialog_magicpass_quick);

        bindButtons();
        // Scales the whole dialog view tree after the layout and listeners are in place.
        LayoutUtil.autoResize(getWindow().getDecorView().getRootView());

        // 다이얼로그 배경 투명 처리
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onBackPressed() {
        // Back closes only the dialog and leaves the host activity as it is.
        dismiss();
    }

    // initialize

    private void bindButtons() {
        findViewById(R.id.quick_btn_resv_reg).setOnClickListener(this);
        findViewById(R.id.quick_btn_my_tkt).setOnClickListener(this);
        findViewById(R.id.quick_btn_my_cpn).setOnClickListener(this);
        findViewById(R.id.quick_btn_mypage).setOnClickListener(this);
        findViewById(R.id.quick_btn_mp_reg).setOnClickListener(this);
        findViewById(R.id.quick_btn_my_mp).setOnClickListener(this);
        findViewById(R.id.quick_btn_close).setOnClickListener(this);
    }

    // constructor

    public MagicpassQuickDialog(Activity activity) {
        // The translucent no-title theme lets the host activity show through around the layout.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    // static

    public static void show(Activity activity) {
        MagicpassQuickDialog dialog = new MagicpassQuickDialog(activity);
        dialog.show();
    }
}
