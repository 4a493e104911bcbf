/*
 * Shows the reservation page for one position, with the same flow as the other main fragments.
 * newInstance puts the position in the arguments under EXTRA_POSITION, and onCreate reads it into
 * the private field. onCreateView builds the view from the reservation layout and the URL at that
 * index of Config.urlPaths.
 */
package com.welrenia.android.lottemagicpass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Config;
import com.welrenia.android.lottemagicpass.utils.Logger;

import net.lanlalix.mobile.fw.common.URL;

public class ReservationMainFragment extends BaseMainFragment {
    private int position;
    public static final String EXTRA_POSITION = Logger.decodeString("");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return createView(inflater, container, R.layout.fragment_reservation, position, URL.url(Config.urlPaths[position]));
    }

    public static ReservationMainFragment newInstance(int position) {
        ReservationMainFragment reservationFragment = new ReservationMainFragment();
        Bundle ar = new Bundle();
        ar.putInt(EXTRA_POSITION, position);
        reservationFragment.setArguments(ar);
        return reservationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(EXTRA_POSITION);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is also written to the saved state, but onCreate restores it from the
        // arguments, which the framework keeps when it recreates the fragment.
        outState.putInt(EXTRA_POSITION, position);
    }
}
