/*
 * Shrinks each ViewPager page as it moves off center, scaling about its vertical middle and a
 * horizontal point chosen by which side it is on.
 */
package com.welrenia.android.lottemagicpass.stamp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.event.ScrollData;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.android.lottemagicpass.utils.Logger;

public class StampTicketPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.2f;

    @Override
    public void transformPage(View page, float position) {
        Logger.logInfo(ScrollData.decode(""), WebViewManager.decode("") + position);

        // Position 0 gives scale 1, ±0.5 gives 0.9, and ±1 gives 0.8.
        float scale = 1 - Math.abs(position) * MIN_SCALE;
        // With width 1000 the pivot is at 250 on the left and 750 on the right.
        if (position < 0) {
            page.setPivotX(page.getWidth() / 4);
        } else {
            page.setPivotX(page.getWidth() / 4 * 3);
        }
        page.setPivotY(page.getHeight() / 2);

        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
