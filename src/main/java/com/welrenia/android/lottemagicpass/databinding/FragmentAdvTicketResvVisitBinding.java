/*
 * Binds eleven views of the fragment_adv_ticket_resv_visit layout, all under a RelativeLayout
 * root, to typed final fields. The inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id, in a fixed order, and builds the binding only if all eleven
 * exist. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * binding keeps the views it was given; getRoot returns the root, which is the view a caller
 * attaches or hands to a fragment.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketResvVisitBinding implements ViewBinding {
  /**
   * Only readable through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  /**
   * Uses R.id.tkt_iv_logo, shared with FragmentAdvTicketResvBinding. Lookups are scoped to this
   * binding's root, so the shared id causes no conflict.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final FontTextView reservationNoText;

  @NonNull
  public final LinearLayout visitDateLayout;

  @NonNull
  public final FontTextView typeAgeText;

  @NonNull
  public final RelativeLayout wrapLayout;

  @NonNull
  public final FontTextView typeTimeText;

  @NonNull
  public final FontTextView validDateText;

  @NonNull
  public final FontTextView weekText;

  /**
   * Parameter order matches the field declarations, not the order in which bind finds the views.
   * Several parameters share a type, so a reordering mistake would compile.
   */
  private FragmentAdvTicketResvVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView dateText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout cancelLayout, @NonNull ImageView logo,
      @NonNull FontTextView reservationNoText, @NonNull LinearLayout visitDateLayout,
      @NonNull FontTextView typeAgeText, @NonNull RelativeLayout wrapLayout,
      @NonNull FontTextView typeTimeText, @NonNull FontTextView validDateText,
      @NonNull FontTextView weekText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.cancelLayout = cancelLayout;
    this.logo = logo;
    this.reservationNoText = reservationNoText;
    this.visitDateLayout = visitDateLayout;
    this.typeAgeText = typeAgeText;
    this.wrapLayout = wrapLayout;
    this.typeTimeText = typeTimeText;
    this.validDateText = validDateText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketResvVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketResvVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned. It is added to parent
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_resv_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketResvVisitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names. For example, with tkt_resv_dt_tv_dt
      // and tkt_resv_dt_rl_wrap both missing, the break comes at tkt_resv_dt_rl_wrap, which sorts
      // first.
      id = R.id.tkt_iv_logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_ll_ctnt;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cancel area here is a LinearLayout, unlike the Button that
      // FragmentAdvTicketResvBinding binds for its own cancel view.
      id = R.id.tkt_resv_dt_ll_resv_cncl;
      LinearLayout cancelLayout = (LinearLayout) rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_ll_visit_dt;
      LinearLayout visitDateLayout = (LinearLayout) rootView.findViewById(id);
      if (visitDateLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_rl_wrap;
      RelativeLayout wrapLayout = (RelativeLayout) rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_tv_dt;
      FontTextView dateText = (FontTextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_tv_resv_no;
      FontTextView reservationNoText = (FontTextView) rootView.findViewById(id);
      if (reservationNoText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_tv_type_age;
      FontTextView typeAgeText = (FontTextView) rootView.findViewById(id);
      if (typeAgeText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_tv_type_time;
      FontTextView typeTimeText = (FontTextView) rootView.findViewById(id);
      if (typeTimeText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_tv_valid_dt;
      FontTextView validDateText = (FontTextView) rootView.findViewById(id);
      if (validDateText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_dt_tv_week;
      FontTextView weekText = (FontTextView) rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // Reached only after all eleven views were found. The root cast fails with
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentAdvTicketResvVisitBinding((RelativeLayout) rootView, dateText,
          contentLayout, cancelLayout, logo, reservationNoText, visitDateLayout, typeAgeText,
          wrapLayout, typeTimeText, validDateText, weekText);
    }
    // The exception message is the value returned by StampTicketManager.xorDecode followed by the
    // full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
  }
}
