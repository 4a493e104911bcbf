package com.welrenia.android.lottemagicpass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.utils.Config;

import net.lanlalix.mobile.fw.common.URL;

public class MyPassFragment extends BaseMainFragment {

    public static final String ARG_POSITION = StampTicketModel.decodeString("");
    public int position;

    public static MyPassFragment newInstance(int position) {
        MyPassFragment f = new MyPassFragment();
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

        position = getArguments().getInt(StampTicketModel.decodeString(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, R.layout.fragment_parade, position, URL.url(Config.URLS[position]));
    }
}
