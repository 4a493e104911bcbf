/*
 * Binds the single close Button of the dialog_tkt_reg_guide layout. Either inflate overload, or a
 * direct bind on an existing RelativeLayout root, returns a binding only when that button is
 * found.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;

public final class DialogTktRegGuideBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button closeButton;

    private DialogTktRegGuideBinding(RelativeLayout rootView, Button tktRegBtnClose) {
        this.rootView = rootView;
        this.closeButton = tktRegBtnClose;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DialogTktRegGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; attaching happens only through addView, which needs a non-null
     * parent when attachToParent is true.
     */
    public static DialogTktRegGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tkt_reg_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTktRegGuideBinding bind(View rootView) {
        // Only one lookup happens, so id is used solely to name the missing view in the exception.
        int id = R.id.tkt_reg_btn_close;
        Button tktRegBtnClose = (Button) rootView.findViewById(R.id.tkt_reg_btn_close);
        if (tktRegBtnClose != null) {
            return new DialogTktRegGuideBinding((RelativeLayout) rootView, tktRegBtnClose);
        }
        // Reached only when tkt_reg_btn_close is absent. The message ends with that id's resource
        // name.
        throw new NullPointerException(WebSwipeModel.decode("").concat(rootView.getResources().getResourceName(id)));
    }
}
