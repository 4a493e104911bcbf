package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;

/**
 * Intro 화면
 */

public final class ActivityIntroBinding implements ViewBinding {

    /**
     * 최상위 LinearLayout View
     */
    private final LinearLayout rootLayout;

    private ActivityIntroBinding(LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    /**
     * Inflate layout
     *
     * @param inflater LayoutInflater
     * @return ActivityIntroBinding
     */
    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate layout with parent
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @param attachToParent boolean
     * @return ActivityIntroBinding
     */
    public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind View
     *
     * @param rootView View
     * @return ActivityIntroBinding
     */
    public static ActivityIntroBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException(StampTicketModel.decodeString(""));
        }

        return new ActivityIntroBinding((LinearLayout) rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
