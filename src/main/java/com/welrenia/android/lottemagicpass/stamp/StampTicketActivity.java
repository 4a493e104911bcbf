/*
 * Indicator dots are built once, one per pager page, when the screen is created. The page listener
 * keeps the pager's current position and the selected dot in step. The stamp callback from
 * rootLayout is moved onto the UI thread before it touches views. A store ID that passes isInteger
 * marks the current page complete, and any other ID shows the stamp error alert.
 */
package com.welrenia.android.lottemagicpass.stamp;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mimerex.stamp.MimeRexStampInterface;
import com.welrenia.android.lottemagicpass.MainApplication;
import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.databinding.ActivityStampBinding;
import com.welrenia.android.lottemagicpass.manager.AlertManager;

/**
 * Pages the stamp tickets StampTicketManager holds; a valid stamp pressed on the screen marks the
 * shown ticket complete.
 */
public class StampTicketActivity extends BaseActivity {

    private ActivityStampBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStampBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The dot count is fixed at creation. Each dot is 20 by 20 pixels, since addView takes
        // width and height in pixels.
        for (int i = 0; i < binding.viewPager.getViewPagerCount(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.event_circle_indicator_on);
            binding.indicatorMarker.addView(dot, 20, 20);
        }
        // The first page is shown at start, so dot 0 starts selected.
        setIndicator(0);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager is told the new position so that setStampComplete acts on the page now
                // in view.
                binding.viewPager.setCurrentPosition(position);
                setIndicator(position);
            }
        });

        binding.rootLayout.setCallback(new MimeRexStampInterface() {
            @Override
            public void callbackStoreID(final String storeId) {
                // runOnUiThread runs the block at once if this is already the UI thread. Otherwise
                // it posts the block there, because views may only change on that thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MainApplication.getInstance().isInteger(storeId)) {
                            binding.viewPager.setStampComplete();
                        } else {
                            AlertManager.getInstance().showOneButtonAlert(getString(R.string.alert_stamp_error), null);
                        }
                    }
                });
            }
        });
    }

    private void setIndicator(int position) {
        // Exactly one dot is selected: the one at position. All the others are deselected.
        for (int i = 0; i < binding.indicatorMarker.getChildCount(); i++) {
            binding.indicatorMarker.getChildAt(i).setSelected(i == position);
        }
    }
}
