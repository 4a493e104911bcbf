/*
 * Binds the views of the dialog_magicpass_ticketing layout (a close Button, three FontTextViews
 * and two LinearLayouts) to final fields, so callers need no lookups of their own. Both inflate
 * overloads end in bind, and callers can also pass an already inflated root straight to bind.
 * Either way, bind must find all six ids under a RelativeLayout root or it throws, so a returned
 * binding never holds a null field.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class DialogMagicpassTicketingBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button closeButton;

    public final LinearLayout forwardLayout;

    public final FontTextView desc1Text;

    public final FontTextView desc2Text;

    public final FontTextView noticeText;

    public final LinearLayout ticketingLayout;

    private DialogMagicpassTicketingBinding(RelativeLayout rootView, Button btnClose, FontTextView tv_mp_tkt_desc1, FontTextView tv_mp_tkt_desc2, FontTextView tv_mp_tkt_notice, LinearLayout vLinearLayout, LinearLayout vTicketingLinearLayout) {
        this.rootView = rootView;
        this.closeButton = btnClose;
        this.desc1Text = tv_mp_tkt_desc1;
        this.desc2Text = tv_mp_tkt_desc2;
        this.noticeText = tv_mp_tkt_notice;
        this.forwardLayout = vLinearLayout;
        this.ticketingLayout = vTicketingLinearLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root view gets no layout params from a parent.
     */
    public static DialogMagicpassTicketingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the view is added by hand, so the parent only
     * supplies layout params unless attachToParent is true. Passing true with a null parent fails
     * at addView.
     */
    public static DialogMagicpassTicketingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_magicpass_ticketing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries the ids in a fixed order and stores each one in id just before its lookup. Example: if
     * mp_tkt_tv_desc2 is missing, id holds that id, the lookups after it never run, and the
     * exception names it.
     */
    public static DialogMagicpassTicketingBinding bind(View rootView) {
        int id = R.id.mp_tkt_btn_close;
        Button btnClose = (Button) rootView.findViewById(R.id.mp_tkt_btn_close);
        if (btnClose != null) {
            id = R.id.mp_tkt_tv_desc1;
            FontTextView tv_mp_tkt_desc1 = (FontTextView) rootView.findViewById(R.id.mp_tkt_tv_desc1);
            if (tv_mp_tkt_desc1 != null) {
                id = R.id.mp_tkt_tv_desc2;
                FontTextView tv_mp_tkt_desc2 = (FontTextView) rootView.findViewById(R.id.mp_tkt_tv_desc2);
                if (tv_mp_tkt_desc2 != null) {
                    id = R.id.mp_tkt_tv_notice;
                    FontTextView tv_mp_tkt_notice = (FontTextView) rootView.findViewById(R.id.mp_tkt_tv_notice);
                    if (tv_mp_tkt_notice != null) {
                        id = R.id.mp_tkt_v_fwd;
                        LinearLayout vLinearLayout = (LinearLayout) rootView.findViewById(R.id.mp_tkt_v_fwd);
                        if (vLinearLayout != null) {
                            id = R.id.mp_tkt_v_ticketing;
                            LinearLayout vTicketingLinearLayout = (LinearLayout) rootView.findViewById(R.id.mp_tkt_v_ticketing);
                            if (vTicketingLinearLayout != null) {
                                // Reached only when all six lookups succeeded. The cast throws
                                // ClassCastException if the root is not a RelativeLayout.
                                return new DialogMagicpassTicketingBinding((RelativeLayout) rootView, btnClose, tv_mp_tkt_desc1, tv_mp_tkt_desc2, tv_mp_tkt_notice, vLinearLayout, vTicketingLinearLayout);
                            }
                        }
                    }
                }
            }
        }
        // The message is the decode result followed by the full resource name of the id whose
        // lookup returned null.
        throw new NullPointerException(WebSwipeModel.decode("").concat(rootView.getResources().getResourceName(id)));
    }
}
