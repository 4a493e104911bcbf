/*
 * Binds the fragment_adv_ticket_annual layout, which holds a LinearLayout plus two included
 * sub-layouts, each wrapped in its own binding. bind finds the info layout, then the back root,
 * which it binds at once through FragmentAdvTicketAnnualBackBinding.bind, then the front root,
 * which it passes to FragmentAdvTicketAnnualFrontBinding.bind. A failure anywhere in that chain
 * throws, either here naming an outer id or inside a nested bind.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Logger;

public final class FragmentAdvTicketAnnualBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Built from the included view with id fragment_ticket_annual_back.
     */
    public final FragmentAdvTicketAnnualBackBinding backBinding;

    /**
     * Built from the included view with id fragment_ticket_annual_front.
     */
    public final FragmentAdvTicketAnnualFrontBinding frontBinding;

    public final LinearLayout validInfoLayout;

    private FragmentAdvTicketAnnualBinding(RelativeLayout rootView, LinearLayout annual_ll_valid_info, FragmentAdvTicketAnnualBackBinding backBinding2, FragmentAdvTicketAnnualFrontBinding frontBinding2) {
        this.rootView = rootView;
        this.validInfoLayout = annual_ll_valid_info;
        this.backBinding = backBinding2;
        this.frontBinding = frontBinding2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAdvTicketAnnualBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView runs only when attachToParent is true, and then parent
     * must be non-null.
     */
    public static FragmentAdvTicketAnnualBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_adv_ticket_annual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAdvTicketAnnualBinding bind(View rootView) {
        int id = R.id.annual_ll_valid_info;
        LinearLayout annual_ll_valid_info = (LinearLayout) rootView.findViewById(R.id.annual_ll_valid_info);
        if (annual_ll_valid_info != null) {
            id = R.id.fragment_ticket_annual_back;
            View fragment_ticket_annual_back = rootView.findViewById(R.id.fragment_ticket_annual_back);
            if (fragment_ticket_annual_back != null) {
                // The back side is bound before the front view is looked up. If one of its own
                // children is missing, the nested bind throws first and names that inner id.
                FragmentAdvTicketAnnualBackBinding backBinding2 = FragmentAdvTicketAnnualBackBinding.bind(fragment_ticket_annual_back);
                // The front id is kept in id2 and moved into id only when the front view turns out
                // to be missing. Example: with the info layout and back found but the front
                // absent, id becomes fragment_ticket_annual_front. If the back is absent, id stays
                // fragment_ticket_annual_back.
                int id2 = R.id.fragment_ticket_annual_front;
                View fragment_ticket_annual_front = rootView.findViewById(R.id.fragment_ticket_annual_front);
                if (fragment_ticket_annual_front != null) {
                    // The cast to RelativeLayout throws ClassCastException for any other root
                    // type.
                    return new FragmentAdvTicketAnnualBinding((RelativeLayout) rootView, annual_ll_valid_info, backBinding2, FragmentAdvTicketAnnualFrontBinding.bind(fragment_ticket_annual_front));
                }
                id = id2;
            }
        }
        // The message is the decode result followed by the resource name of the outer id that was
        // not found.
        throw new NullPointerException(Logger.decode("").concat(rootView.getResources().getResourceName(id)));
    }
}
