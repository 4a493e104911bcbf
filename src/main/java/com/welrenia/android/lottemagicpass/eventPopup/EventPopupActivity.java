/*
 * Shows a popup of image pages in a ViewPager with a CircleIndicator and two buttons. One button
 * simply closes the popup. The other saves today's date as the hidden date in PreferenceManager
 * and then closes. onCreate wires the adapter, indicator and click listeners. When the stored
 * language differs from a ResponseCodeModel constant, it also shrinks the button text and gives
 * the buttons new weights. Each page is a PlaceholderFragment that shows one image resource id
 * taken from the adapter's array.
 */
package com.welrenia.android.lottemagicpass.eventPopup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.base.BaseActivity;
import com.welrenia.android.lottemagicpass.manager.MagicPassAlarmManager;
import com.welrenia.android.lottemagicpass.manager.PreferenceManager;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.android.lottemagicpass.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventPopupActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private Button todayCloseButton;
    private Button closeButton;
    private SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.event_close_button:
                // Disabling the button first stops a second tap from being handled while the
                // activity is still closing, because finish does not remove the activity at once.
                closeButton.setEnabled(false);
                finish();
                break;
            case R.id.event_today_close_button:
                // Disabled so that a quick second tap cannot save the date and call finish a
                // second time.
                todayCloseButton.setEnabled(false);

                //오늘 팝업을 그만 보기 위해 저장
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(MagicPassAlarmManager.xorKey(""));
                // The date is formatted with the default locale and time zone, so the saved text
                // depends on the device settings at the moment of the tap.
                String today = format.format(new Date());

                PreferenceManager.getInstance(this).setEventPopupHiddenDate(today);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container_event_view_pager);
        // The adapter is set before the pager is handed to the indicator on the next lines.
        viewPager.setAdapter(sectionsPagerAdapter);

        CircleIndicator indicator = findViewById(R.id.event_indicator);
        indicator.setViewPager(viewPager);

        todayCloseButton = findViewById(R.id.event_today_close_button);
        todayCloseButton.setOnClickListener(this);

        closeButton = findViewById(R.id.event_close_button);
        closeButton.setOnClickListener(this);


        // getLanguage is read again in the check below, so it must return a non-null value there
        // for equals to be called.
        Logger.logInfo(MagicPassAlarmManager.xorKey(""), PreferenceManager.getInstance(this).getLanguage());

        if(!PreferenceManager.getInstance(this).getLanguage().equals(ResponseCodeModel.xorKey(""))){
            todayCloseButton.setTextSize(15f);
            closeButton.setTextSize(15f);

            // New params replace the ones from the layout XML, which drops their margins. Width
            // and height are MATCH_PARENT, with weight 2.0 for this button.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);

            // Copies the right margin from the old params before replacing them, so the gap
            // between the buttons is kept.
            lp.rightMargin = ((LinearLayout.LayoutParams)todayCloseButton.getLayoutParams()).rightMargin;

            todayCloseButton.setLayoutParams(lp);

            lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 3.0f);

            // Same as above for the close button: its left margin is carried over into the weight
            // 3.0 params.
            lp.leftMargin = ((LinearLayout.LayoutParams)closeButton.getLayoutParams()).leftMargin;

            closeButton.setLayoutParams(lp);
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private int imageResId;

        /**
         * Sets the image id straight on the field rather than in fragment arguments. onCreateView
         * reads the field when the page view is built.
         */
        public static PlaceholderFragment newInstance(int imageResId) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.imageResId = imageResId;
            return fragment;
        }

        public PlaceholderFragment(){
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_event_popup, container, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.event_image_view);
            // imageResId is whatever newInstance stored; a fragment made only through the empty
            // constructor holds 0 here.
            imageView.setImageResource(imageResId);
            return rootView;
        }
    }

    /**
     * Creates one PlaceholderFragment per entry of pageImageIds. getCount returns the array
     * length, so the pager only asks for positions 0 to length minus 1 and the index in getItem
     * stays in range. An empty array gives zero pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private int[] pageImageIds = {
        };

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(pageImageIds[position]);
        }

        @Override
        public int getCount() {
            return pageImageIds.length;
        }
    }
}
