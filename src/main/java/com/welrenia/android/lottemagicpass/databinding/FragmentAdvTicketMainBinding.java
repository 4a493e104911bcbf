/*
 * Binds the views of the fragment_adv_ticket_main layout to typed final fields, so callers reach
 * them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up seven views by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When all seven are found it builds the binding through the
 * private constructor, after which every field is only read.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, so a layout whose top view
   * is another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView bannerMpReg;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout indicatorWrap;

  @NonNull
  public final View indicatorLeft;

  @NonNull
  public final View indicatorRight;

  @NonNull
  public final LinearLayout ticketBanner;

  @NonNull
  public final RelativeLayout pullLayout;

  private FragmentAdvTicketMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView bannerMpReg, @NonNull LinearLayout indicator,
      @NonNull LinearLayout indicatorWrap, @NonNull View indicatorLeft,
      @NonNull View indicatorRight, @NonNull LinearLayout ticketBanner,
      @NonNull RelativeLayout pullLayout) {
    this.rootView = rootView;
    this.bannerMpReg = bannerMpReg;
    this.indicator = indicator;
    this.indicatorWrap = indicatorWrap;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.ticketBanner = ticketBanner;
    this.pullLayout = pullLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no ViewGroup from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the layout's own root
    // comes back rather than the parent. A parent, when given, still supplies the layout
    // parameters. When attachToParent is true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ticket_banner_1;
      // Lookups run in alphabetical order of the id names, not in field order. When several views
      // are missing, the one reported is the alphabetically first. For example, with
      // tkt_adv_ll_indicator and tkt_adv_rl_pull both absent, id still holds
      // R.id.tkt_adv_ll_indicator at the break.
      LinearLayout ticketBanner = (LinearLayout) rootView.findViewById(id);
      if (ticketBanner == null) {
        break missingId;
      }

      id = R.id.tkt_adv_banner_mp_reg;
      FontTextView bannerMpReg = (FontTextView) rootView.findViewById(id);
      if (bannerMpReg == null) {
        break missingId;
      }

      id = R.id.tkt_adv_ll_indicator;
      LinearLayout indicator = (LinearLayout) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tkt_adv_ll_indicator_wrap;
      LinearLayout indicatorWrap = (LinearLayout) rootView.findViewById(id);
      if (indicatorWrap == null) {
        break missingId;
      }

      id = R.id.tkt_adv_rl_pull;
      RelativeLayout pullLayout = (RelativeLayout) rootView.findViewById(id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.tkt_adv_v_indicator_left;
      View indicatorLeft = rootView.findViewById(id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.tkt_adv_v_indicator_right;
      View indicatorRight = rootView.findViewById(id);
      if (indicatorRight == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so no field of the result is null.
      return new FragmentAdvTicketMainBinding((RelativeLayout) rootView, bannerMpReg, indicator,
          indicatorWrap, indicatorLeft, indicatorRight, ticketBanner, pullLayout);
    }
    // getResourceName gives the full name of the id left by the break, in the form
    // package:id/entry. That name is appended to whatever xorDecode returns to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
  }
}
