/*
 * Hosts one position-indexed page. The position given to newInstance travels in the argument
 * bundle under ARG_POSITION, and onCreate copies it into the position field. onCreateView then
 * inflates the parade layout through the shared createView helper, using the web address built
 * from Config.urlPaths at that index.
 */
package com.welrenia.android.lottemagicpass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.android.lottemagicpass.utils.Config;

import net.lanlalix.mobile.fw.common.URL;

public class MyPassFragment extends BaseMainFragment {

    public static final String ARG_POSITION = StampTicketModel.decodeString("");
    public int position;

    public static MyPassFragment newInstance(int position) {
        MyPassFragment f = new MyPassFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_POSITION, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // position must be a valid index into Config.urlPaths, or the array access throws before
        // any view is built.
        return createView(inflater, container, R.layout.fragment_parade, position, URL.url(Config.urlPaths[position]));
    }
}
