/*
 * Holds typed references to the views of the bottom menu layout, whose root is a LinearLayout.
 * inflate creates R.layout.magicpass_bottom_menu, optionally adds it to a parent, and passes the
 * root to bind. bind looks up fifteen children in a fixed order, five images, five containers,
 * four labels and wrapAdvBottom, then passes them to the private constructor. The first missing id
 * ends the lookups with a NullPointerException naming that id, so no partial binding is ever
 * returned.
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

public final class MagicpassBottomMenuBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot here returns a LinearLayout and bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdmission;

  @NonNull
  public final ImageView imgMypass;

  @NonNull
  public final ImageView imgReservation;

  @NonNull
  public final ImageView imgTicket;

  @NonNull
  public final ImageView imgTodaypark;

  @NonNull
  public final LinearLayout layoutAdmission;

  @NonNull
  public final LinearLayout layoutMypass;

  @NonNull
  public final LinearLayout layoutReservation;

  /**
   * The only container here typed RelativeLayout; the lookup result is cast to that class on
   * assignment, so a different class under layout_ticketing throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutTicketing;

  @NonNull
  public final LinearLayout layoutTodayPark;

  /**
   * First of four labels, numbered 01 to 04, bound from magicpass_menu_text_01 to
   * magicpass_menu_text_04.
   */
  @NonNull
  public final FontTextView magicpassMenuText01;

  @NonNull
  public final FontTextView magicpassMenuText02;

  @NonNull
  public final FontTextView magicpassMenuText03;

  @NonNull
  public final FontTextView magicpassMenuText04;

  @NonNull
  public final LinearLayout wrapAdvBottom;

  private MagicpassBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAdmission, @NonNull ImageView imgMypass,
      @NonNull ImageView imgReservation, @NonNull ImageView imgTicket,
      @NonNull ImageView imgTodaypark, @NonNull LinearLayout layoutAdmission,
      @NonNull LinearLayout layoutMypass, @NonNull LinearLayout layoutReservation,
      @NonNull RelativeLayout layoutTicketing, @NonNull LinearLayout layoutTodayPark,
      @NonNull FontTextView magicpassMenuText01, @NonNull FontTextView magicpassMenuText02,
      @NonNull FontTextView magicpassMenuText03, @NonNull FontTextView magicpassMenuText04,
      @NonNull LinearLayout wrapAdvBottom) {
    this.rootView = rootView;
    this.imgAdmission = imgAdmission;
    this.imgMypass = imgMypass;
    this.imgReservation = imgReservation;
    this.imgTicket = imgTicket;
    this.imgTodaypark = imgTodaypark;
    this.layoutAdmission = layoutAdmission;
    this.layoutMypass = layoutMypass;
    this.layoutReservation = layoutReservation;
    this.layoutTicketing = layoutTicketing;
    this.layoutTodayPark = layoutTodayPark;
    this.magicpassMenuText01 = magicpassMenuText01;
    this.magicpassMenuText02 = magicpassMenuText02;
    this.magicpassMenuText03 = magicpassMenuText03;
    this.magicpassMenuText04 = magicpassMenuText04;
    this.wrapAdvBottom = wrapAdvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicpassBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicpassBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root; attachToParent true then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.magicpass_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of the bottom menu layout; a missing id throws NullPointerException, and a
   * root that is not a LinearLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static MagicpassBottomMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    // Example: if layout_ticketing is absent, the eight earlier lookups succeed, id becomes
    // R.id.layout_ticketing, the break leaves the block, and the message names that id;
    // layout_today_park and the later views are never searched.
    missingId: {
      id = R.id.img_admission;
      // findViewById infers its return type from the variable, so each assignment casts the found
      // view to the declared class.
      ImageView imgAdmission = rootView.findViewById(id);
      if (imgAdmission == null) {
        break missingId;
      }

      id = R.id.img_mypass;
      ImageView imgMypass = rootView.findViewById(id);
      if (imgMypass == null) {
        break missingId;
      }

      id = R.id.img_reservation;
      ImageView imgReservation = rootView.findViewById(id);
      if (imgReservation == null) {
        break missingId;
      }

      id = R.id.img_ticket;
      ImageView imgTicket = rootView.findViewById(id);
      if (imgTicket == null) {
        break missingId;
      }

      id = R.id.img_todaypark;
      ImageView imgTodaypark = rootView.findViewById(id);
      if (imgTodaypark == null) {
        break missingId;
      }

      id = R.id.layout_admission;
      LinearLayout layoutAdmission = rootView.findViewById(id);
      if (layoutAdmission == null) {
        break missingId;
      }

      id = R.id.layout_mypass;
      LinearLayout layoutMypass = rootView.findViewById(id);
      if (layoutMypass == null) {
        break missingId;
      }

      id = R.id.layout_reservation;
      LinearLayout layoutReservation = rootView.findViewById(id);
      if (layoutReservation == null) {
        break missingId;
      }

      id = R.id.layout_ticketing;
      RelativeLayout layoutTicketing = rootView.findViewById(id);
      if (layoutTicketing == null) {
        break missingId;
      }

      id = R.id.layout_today_park;
      LinearLayout layoutTodayPark = rootView.findViewById(id);
      if (layoutTodayPark == null) {
        break missingId;
      }

      id = R.id.magicpass_menu_text_01;
      FontTextView magicpassMenuText01 = rootView.findViewById(id);
      if (magicpassMenuText01 == null) {
        break missingId;
      }

      id = R.id.magicpass_menu_text_02;
      FontTextView magicpassMenuText02 = rootView.findViewById(id);
      if (magicpassMenuText02 == null) {
        break missingId;
      }

      id = R.id.magicpass_menu_text_03;
      FontTextView magicpassMenuText03 = rootView.findViewById(id);
      if (magicpassMenuText03 == null) {
        break missingId;
      }

      id = R.id.magicpass_menu_text_04;
      FontTextView magicpassMenuText04 = rootView.findViewById(id);
      if (magicpassMenuText04 == null) {
        break missingId;
      }

      id = R.id.wrapAdvBottom;
      LinearLayout wrapAdvBottom = rootView.findViewById(id);
      if (wrapAdvBottom == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root is cast to LinearLayout.
      return new MagicpassBottomMenuBinding((LinearLayout) rootView, imgAdmission, imgMypass,
          imgReservation, imgTicket, imgTodaypark, layoutAdmission, layoutMypass, layoutReservation,
          layoutTicketing, layoutTodayPark, magicpassMenuText01, magicpassMenuText02,
          magicpassMenuText03, magicpassMenuText04, wrapAdvBottom);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix returned by StampTicketManager.xorDecode followed by that resource
    // name.
    throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
  }
}
