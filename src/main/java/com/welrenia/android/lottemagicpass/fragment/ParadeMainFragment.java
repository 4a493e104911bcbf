package com.welrenia.android.lottemagicpass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.android.lottemagicpass.utils.Config;

import net.lanlalix.mobile.fw.common.URL;

public class ParadeMainFragment extends BaseMainFragment {

    public static final String ARG_POSITION = WebSwipeModel.decodeString("");
    public int position;

    public static ParadeMainFragment newInstance(int position) {
        ParadeMainFragment f = new ParadeMainFragment();
        Bundle b = new Bundle();
        b.putInt(StampTicketManager.decodeString(""), position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(StampTicketManager.decodeString(""), position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        position = getArguments().getInt(WebSwipeModel.decodeString(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, R.layout.fragment_parade, position, URL.url(Config.URLS[position]));
    }
}
