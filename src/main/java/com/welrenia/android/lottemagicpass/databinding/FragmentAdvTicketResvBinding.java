/*
 * Holds typed references to twenty-three views of the fragment_adv_ticket_resv layout, all under
 * its RelativeLayout root. Both inflate overloads produce the root view and delegate to bind,
 * which can also be used on a root inflated elsewhere. bind resolves the twenty-three ids one
 * after another and constructs the binding only after every lookup succeeds, so a caller never
 * receives a binding with a null field. The private constructor takes the views in a parameter
 * order that differs from the lookup order, and the single call in bind must keep the two lined
 * up.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Logger;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketResvBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to RelativeLayout, so the layout's top
   * view must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView alreadyDescText;

  @NonNull
  public final LinearLayout alreadyLayout;

  @NonNull
  public final FontTextView alreadyTitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final FontTextView eventDescText;

  /**
   * Found under R.id.tkt_iv_logo, the same id that FragmentAdvTicketResvVisitBinding uses for its
   * logo. Each bind searches only its own root, so the two do not collide.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final FontTextView merchantDateText;

  @NonNull
  public final FontTextView merchantNameText;

  @NonNull
  public final LinearLayout pinWrapLayout;

  @NonNull
  public final FontTextView pinNoText;

  /**
   * The one Button among the fields; every other view here is a FontTextView, LinearLayout,
   * RelativeLayout or ImageView.
   */
  @NonNull
  public final Button resvCancelButton;

  @NonNull
  public final FontTextView reservationNoText;

  @NonNull
  public final LinearLayout tickingMobileLayout;

  @NonNull
  public final LinearLayout tickingPaperLayout;

  @NonNull
  public final LinearLayout tickingWrapLayout;

  @NonNull
  public final FontTextView typeAgeText;

  @NonNull
  public final FontTextView typeTimeText;

  @NonNull
  public final RelativeLayout waitAlertLayout;

  @NonNull
  public final FontTextView waitAlertCloseText;

  @NonNull
  public final RelativeLayout wrapLayout;

  @NonNull
  public final FontTextView weekText;

  /**
   * Parameters follow the field declaration order. Many of them share the FontTextView or
   * LinearLayout type, so swapping two arguments in the call from bind would still compile but
   * would bind views to the wrong fields.
   */
  private FragmentAdvTicketResvBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView alreadyDescText, @NonNull LinearLayout alreadyLayout,
      @NonNull FontTextView alreadyTitleText, @NonNull LinearLayout contentLayout,
      @NonNull FontTextView dateText, @NonNull LinearLayout eventLayout,
      @NonNull FontTextView eventDescText, @NonNull ImageView logo,
      @NonNull FontTextView merchantDateText, @NonNull FontTextView merchantNameText,
      @NonNull LinearLayout pinWrapLayout, @NonNull FontTextView pinNoText,
      @NonNull Button resvCancelButton, @NonNull FontTextView reservationNoText,
      @NonNull LinearLayout tickingMobileLayout, @NonNull LinearLayout tickingPaperLayout,
      @NonNull LinearLayout tickingWrapLayout, @NonNull FontTextView typeAgeText,
      @NonNull FontTextView typeTimeText, @NonNull RelativeLayout waitAlertLayout,
      @NonNull FontTextView waitAlertCloseText, @NonNull RelativeLayout wrapLayout,
      @NonNull FontTextView weekText) {
    this.rootView = rootView;
    this.alreadyDescText = alreadyDescText;
    this.alreadyLayout = alreadyLayout;
    this.alreadyTitleText = alreadyTitleText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.eventLayout = eventLayout;
    this.eventDescText = eventDescText;
    this.logo = logo;
    this.merchantDateText = merchantDateText;
    this.merchantNameText = merchantNameText;
    this.pinWrapLayout = pinWrapLayout;
    this.pinNoText = pinNoText;
    this.resvCancelButton = resvCancelButton;
    this.reservationNoText = reservationNoText;
    this.tickingMobileLayout = tickingMobileLayout;
    this.tickingPaperLayout = tickingPaperLayout;
    this.tickingWrapLayout = tickingWrapLayout;
    this.typeAgeText = typeAgeText;
    this.typeTimeText = typeTimeText;
    this.waitAlertLayout = waitAlertLayout;
    this.waitAlertCloseText = waitAlertCloseText;
    this.wrapLayout = wrapLayout;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketResvBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root's layout parameters are not built against any ViewGroup and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketResvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. The result is the layout root itself, which is
    // then added to parent by hand when attachToParent is true; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_resv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same checks as a root passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketResvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, not in field order. With both
      // tkt_resv_ll_event and tkt_resv_tv_week absent, the break happens at tkt_resv_ll_event, so
      // that is the name reported.
      id = R.id.tkt_iv_logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tkt_resv_btn_resv_cncl;
      // Each cast assumes the id refers to a view of that class. A view of another class under the
      // same id fails with ClassCastException rather than with the missing-view exception.
      Button resvCancelButton = (Button) rootView.findViewById(id);
      if (resvCancelButton == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_alrdy;
      LinearLayout alreadyLayout = (LinearLayout) rootView.findViewById(id);
      if (alreadyLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_ctnt;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_event;
      LinearLayout eventLayout = (LinearLayout) rootView.findViewById(id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_pin_wrap;
      LinearLayout pinWrapLayout = (LinearLayout) rootView.findViewById(id);
      if (pinWrapLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_tkting_mobile;
      LinearLayout tickingMobileLayout = (LinearLayout) rootView.findViewById(id);
      if (tickingMobileLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_tkting_paper;
      LinearLayout tickingPaperLayout = (LinearLayout) rootView.findViewById(id);
      if (tickingPaperLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_ll_tkting_wrap;
      LinearLayout tickingWrapLayout = (LinearLayout) rootView.findViewById(id);
      if (tickingWrapLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_rl_wait_alert;
      // Two RelativeLayout children are looked up, tkt_resv_rl_wait_alert and tkt_resv_rl_wrap,
      // separately from the RelativeLayout root.
      RelativeLayout waitAlertLayout = (RelativeLayout) rootView.findViewById(id);
      if (waitAlertLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_rl_wrap;
      RelativeLayout wrapLayout = (RelativeLayout) rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_alrdy_desc;
      FontTextView alreadyDescText = (FontTextView) rootView.findViewById(id);
      if (alreadyDescText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_alrdy_title;
      FontTextView alreadyTitleText = (FontTextView) rootView.findViewById(id);
      if (alreadyTitleText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_dt;
      FontTextView dateText = (FontTextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_evnt_desc;
      FontTextView eventDescText = (FontTextView) rootView.findViewById(id);
      if (eventDescText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_mer_dt;
      FontTextView merchantDateText = (FontTextView) rootView.findViewById(id);
      if (merchantDateText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_mer_nm;
      FontTextView merchantNameText = (FontTextView) rootView.findViewById(id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_pin_no;
      FontTextView pinNoText = (FontTextView) rootView.findViewById(id);
      if (pinNoText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_resv_no;
      FontTextView reservationNoText = (FontTextView) rootView.findViewById(id);
      if (reservationNoText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_type_age;
      FontTextView typeAgeText = (FontTextView) rootView.findViewById(id);
      if (typeAgeText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_type_time;
      FontTextView typeTimeText = (FontTextView) rootView.findViewById(id);
      if (typeTimeText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_wait_alert_close;
      FontTextView waitAlertCloseText = (FontTextView) rootView.findViewById(id);
      if (waitAlertCloseText == null) {
        break missingId;
      }

      id = R.id.tkt_resv_tv_week;
      FontTextView weekText = (FontTextView) rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // Arguments are given in constructor order, not lookup order; each local goes to the
      // parameter of the same name.
      return new FragmentAdvTicketResvBinding((RelativeLayout) rootView, alreadyDescText,
          alreadyLayout, alreadyTitleText, contentLayout, dateText, eventLayout, eventDescText,
          logo, merchantDateText, merchantNameText, pinWrapLayout, pinNoText, resvCancelButton,
          reservationNoText, tickingMobileLayout, tickingPaperLayout, tickingWrapLayout,
          typeAgeText, typeTimeText, waitAlertLayout, waitAlertCloseText, wrapLayout, weekText);
    }
    // Only reached after a break, so id holds the first absent id. Its full resource name is
    // appended to the value returned by Logger.decodeString.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Logger.decodeString("").concat(missingId));
  }
}
