/*
 * Builds a page fragment that shows the admission layout and loads a web address chosen by its
 * page position. newInstance stores the position in the argument bundle, onCreate reads it back
 * into the position field, and onCreateView passes it to the shared createView helper together
 * with the matching entry of Config.urlPaths.
 */
package com.welrenia.android.lottemagicpass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.android.lottemagicpass.utils.Config;

import net.lanlalix.mobile.fw.common.URL;

public class AdmissionMainFragment extends BaseMainFragment {

    public static final String ARG_POSITION = BasePreference.decodeString("");
    public int position;

    public static AdmissionMainFragment newInstance(int position) {
        AdmissionMainFragment f = new AdmissionMainFragment();
        Bundle b = new Bundle();
        b.putInt(BasePreference.decodeString(""), position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BasePreference.decodeString(""), position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance, since getArguments() returns null without
        // them and this line would throw. The position is read from the arguments on every
        // creation, not from savedInstanceState.
        position = getArguments().getInt(BasePreference.decodeString(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_admission, position, URL.url(Config.urlPaths[position]));
    }

}
