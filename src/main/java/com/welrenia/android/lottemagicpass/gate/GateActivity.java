/*
 * Screen that chooses between the magic pass and tickets, with a side menu in a drawer. It
 * publishes itself in the static MainApplication.gateActivity from onCreate until onDestroy. The
 * MenuFragment gets this activity as its MenuInterface, so the menu opens and closes the drawer
 * through onRefresh and onFinished.
 */
package com.welrenia.android.lottemagicpass.gate;

import android.os.Bundle;
import android.view.View;

import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.databinding.ActivityGateBinding;
import com.welrenia.android.lottemagicpass.event.AdventureEvent;
import com.welrenia.android.lottemagicpass.event.CommonEvent;
import com.welrenia.ticket.adventure.main.MenuFragment;

import net.lanlalix.mobile.fw.activity.base.BaseActivity;
import net.lanlalix.mobile.fw.common.URL;

/**
 * 매직패스 / 티켓 중 하나를 고르는 화면
 */
public class GateActivity extends BaseActivity implements View.OnClickListener, MenuFragment.MenuInterface {

    private ActivityGateBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication.gateActivity = this;

        binding = ActivityGateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The fragment is handed this activity as its callback, so onRefresh and onFinished below
        // are its calls back into the screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_gate_menu, MenuFragment.newInstance(this)).commit();

        binding.menuButton.setOnClickListener(this);
        binding.gotoMagicLayout.setOnClickListener(this);
        binding.magicPassLayout.setOnClickListener(this);
        binding.gotoTicketLayout.setOnClickListener(this);
        binding.ticketLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Five views share this listener, so the branches test identity. The menu button reuses
        // onRefresh to open the drawer.
        if (v == binding.menuButton) {
            onRefresh();
        } else if (v == binding.gotoMagicLayout || v == binding.magicPassLayout) {
            MainApplication.getInstance().openMainActivity(this, new CommonEvent(CommonEvent.rgbKeyOne, 0));
        } else {
            MainApplication.getInstance().openAdventureActivity(this, new AdventureEvent(AdventureEvent.stampTicketKeyOne, URL.PRODUCT_LIST.url()));
        }
    }

    @Override
    public void onRefresh() {
        binding.drawerLayout.openDrawer(binding.menuFrame);
    }

    @Override
    public void onFinished() {
        binding.drawerLayout.closeDrawers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static field does not keep a destroyed activity.
        MainApplication.gateActivity = null;
    }
}
