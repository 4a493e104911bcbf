/*
 * Binds the nine views of the fragment_adv_ticket_annual_back layout under a RelativeLayout root.
 * These are an ImageButton, a Button, an ImageView, two LinearLayouts and four FontTextViews.
 * FragmentAdvTicketAnnualBinding.bind calls this class's bind on the included back-side view, and
 * the inflate overloads use it directly. bind succeeds only when every id is found, so a returned
 * binding has no null fields.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketAnnualBackBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * An ImageButton bound from annual_back_ib_flip, a separate control from flipBackButton.
     */
    public final ImageButton flipButton;

    /**
     * A Button bound from annual_btn_flip_back.
     */
    public final Button flipBackButton;

    /**
     * Bound from annual_iv_bg_back.
     */
    public final ImageView bgImage;

    /**
     * Bound from annual_ll_ticket_info.
     */
    public final LinearLayout infoLayout;

    /**
     * Bound from annual_rl_wrap_back and cast to LinearLayout in bind, so the view with that id
     * must be a LinearLayout or bind throws ClassCastException.
     */
    public final LinearLayout wrapLayout;

    /**
     * Bound from annual_tv_last_visit_dt.
     */
    public final FontTextView lastVisitText;

    public final FontTextView parkingText;

    /**
     * Bound from annual_tv_pay_list.
     */
    public final FontTextView payListText;

    /**
     * Bound from annual_tv_visit_cnt.
     */
    public final FontTextView visitCountText;

    private FragmentAdvTicketAnnualBackBinding(RelativeLayout rootView, ImageButton annual_back_ib_flip, Button annual_btn_flip_back, ImageView annual_iv_bg_back, LinearLayout annual_ll_ticket_info, LinearLayout annual_rl_wrap_back, FontTextView annual_tv_last_visit_dt, FontTextView annual_tv_parking, FontTextView annual_tv_pay_list, FontTextView annual_tv_visit_cnt) {
        this.rootView = rootView;
        this.flipButton = annual_back_ib_flip;
        this.flipBackButton = annual_btn_flip_back;
        this.bgImage = annual_iv_bg_back;
        this.infoLayout = annual_ll_ticket_info;
        this.wrapLayout = annual_rl_wrap_back;
        this.lastVisitText = annual_tv_last_visit_dt;
        this.parkingText = annual_tv_parking;
        this.payListText = annual_tv_pay_list;
        this.visitCountText = annual_tv_visit_cnt;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root view gets no layout params from one.
     */
    public static FragmentAdvTicketAnnualBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after a non-attaching inflate. A true attachToParent requires a
     * non-null parent.
     */
    public static FragmentAdvTicketAnnualBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_adv_ticket_annual_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine lookups run in a fixed order, each preceded by storing its id. Example: if
     * annual_tv_parking is missing, the first six views are found, id holds annual_tv_parking, and
     * the last two lookups never run.
     */
    public static FragmentAdvTicketAnnualBackBinding bind(View rootView) {
        int id = R.id.annual_back_ib_flip;
        ImageButton annual_back_ib_flip = (ImageButton) rootView.findViewById(R.id.annual_back_ib_flip);
        if (annual_back_ib_flip != null) {
            id = R.id.annual_btn_flip_back;
            Button annual_btn_flip_back = (Button) rootView.findViewById(R.id.annual_btn_flip_back);
            if (annual_btn_flip_back != null) {
                id = R.id.annual_iv_bg_back;
                ImageView annual_iv_bg_back = (ImageView) rootView.findViewById(R.id.annual_iv_bg_back);
                if (annual_iv_bg_back != null) {
                    id = R.id.annual_ll_ticket_info;
                    LinearLayout annual_ll_ticket_info = (LinearLayout) rootView.findViewById(R.id.annual_ll_ticket_info);
                    if (annual_ll_ticket_info != null) {
                        id = R.id.annual_rl_wrap_back;
                        LinearLayout annual_rl_wrap_back = (LinearLayout) rootView.findViewById(R.id.annual_rl_wrap_back);
                        if (annual_rl_wrap_back != null) {
                            id = R.id.annual_tv_last_visit_dt;
                            FontTextView annual_tv_last_visit_dt = (FontTextView) rootView.findViewById(R.id.annual_tv_last_visit_dt);
                            if (annual_tv_last_visit_dt != null) {
                                id = R.id.annual_tv_parking;
                                FontTextView annual_tv_parking = (FontTextView) rootView.findViewById(R.id.annual_tv_parking);
                                if (annual_tv_parking != null) {
                                    id = R.id.annual_tv_pay_list;
                                    FontTextView annual_tv_pay_list = (FontTextView) rootView.findViewById(R.id.annual_tv_pay_list);
                                    if (annual_tv_pay_list != null) {
                                        id = R.id.annual_tv_visit_cnt;
                                        FontTextView annual_tv_visit_cnt = (FontTextView) rootView.findViewById(R.id.annual_tv_visit_cnt);
                                        if (annual_tv_visit_cnt != null) {
                                            // Reached only after all nine views are found. The
                                            // cast throws ClassCastException if the root is not a
                                            // RelativeLayout.
                                            return new FragmentAdvTicketAnnualBackBinding((RelativeLayout) rootView, annual_back_ib_flip, annual_btn_flip_back, annual_iv_bg_back, annual_ll_ticket_info, annual_rl_wrap_back, annual_tv_last_visit_dt, annual_tv_parking, annual_tv_pay_list, annual_tv_visit_cnt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the decode result followed by the resource name of the missing id.
        throw new NullPointerException(StampTicketManager.xorDecode("").concat(rootView.getResources().getResourceName(id)));
    }
}
