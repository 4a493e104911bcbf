/*
 * Wraps the fragment_admission layout, which has no child views bound to fields, so the binding
 * exposes only its RelativeLayout root through getRoot.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;

public final class FragmentAdmissionBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private FragmentAdmissionBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAdmissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; attaching happens only via addView, so a true attachToParent
     * needs a non-null parent.
     */
    public static FragmentAdmissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_admission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No ids are looked up. A null rootView throws with a message that has no resource name
     * appended, and a non-RelativeLayout root throws ClassCastException at the cast.
     */
    public static FragmentAdmissionBinding bind(View rootView) {
        if (rootView != null) {
            return new FragmentAdmissionBinding((RelativeLayout) rootView);
        }
        throw new NullPointerException(StampTicketManager.xorDecode(""));
    }
}
