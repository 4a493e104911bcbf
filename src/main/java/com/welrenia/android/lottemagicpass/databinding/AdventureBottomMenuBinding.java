/*
 * Resolves nineteen child views of the adventure_bottom_menu layout into public final fields of
 * one binding under a LinearLayout root. The children are four FontTextView labels, two
 * FrameLayouts, five ImageViews, five entry containers, two count TextViews and a wrapper
 * LinearLayout. Every inflate path ends in bind, so every instance has passed the same checks.
 * bind looks the children up one by one in constructor order and stops at the first absent one
 * with a NullPointerException that names it. It builds the binding only when all nineteen are
 * found.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class AdventureBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four menu labels use FontTextView, while the two count fields further down are plain
   * TextViews. Changing a view's class in the layout means changing the matching field type here
   * as well.
   */
  @NonNull
  public final FontTextView frontMenuText1;

  @NonNull
  public final FontTextView frontMenuText2;

  @NonNull
  public final FontTextView frontMenuText3;

  @NonNull
  public final FontTextView frontMenuText4;

  @NonNull
  public final FrameLayout myCouponLayout;

  @NonNull
  public final FrameLayout myTicketCountLayout;

  @NonNull
  public final ImageView billingHistoryImage;

  @NonNull
  public final ImageView bottomCouponImage;

  @NonNull
  public final ImageView magicpassImage;

  @NonNull
  public final ImageView myTicketImage;

  @NonNull
  public final ImageView ticketBookingImage;

  @NonNull
  public final LinearLayout billingHistoryLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout myTicketLayout;

  /**
   * This is the only RelativeLayout among the five entry containers; the other four are
   * LinearLayouts. Its field type and the local variable type in bind must change together with
   * the layout.
   */
  @NonNull
  public final RelativeLayout magicpassLayout;

  @NonNull
  public final LinearLayout ticketBookingLayout;

  @NonNull
  public final TextView myCouponCountText;

  @NonNull
  public final TextView myTicketCountText;

  /**
   * It is looked up by id like the other children, so it is a named container inside the root and
   * not the object returned by getRoot.
   */
  @NonNull
  public final LinearLayout advBottomWrap;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has checked
   * every argument for null. Many parameters share a type, so a swapped argument in the call from
   * bind would still compile and would silently wire a field to the wrong view.
   */
  private AdventureBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView frontMenuText1, @NonNull FontTextView frontMenuText2,
      @NonNull FontTextView frontMenuText3, @NonNull FontTextView frontMenuText4,
      @NonNull FrameLayout myCouponLayout, @NonNull FrameLayout myTicketCountLayout,
      @NonNull ImageView billingHistoryImage, @NonNull ImageView bottomCouponImage,
      @NonNull ImageView magicpassImage, @NonNull ImageView myTicketImage,
      @NonNull ImageView ticketBookingImage, @NonNull LinearLayout billingHistoryLayout,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout myTicketLayout,
      @NonNull RelativeLayout magicpassLayout, @NonNull LinearLayout ticketBookingLayout,
      @NonNull TextView myCouponCountText, @NonNull TextView myTicketCountText,
      @NonNull LinearLayout advBottomWrap) {
    this.rootView = rootView;
    this.frontMenuText1 = frontMenuText1;
    this.frontMenuText2 = frontMenuText2;
    this.frontMenuText3 = frontMenuText3;
    this.frontMenuText4 = frontMenuText4;
    this.myCouponLayout = myCouponLayout;
    this.myTicketCountLayout = myTicketCountLayout;
    this.billingHistoryImage = billingHistoryImage;
    this.bottomCouponImage = bottomCouponImage;
    this.magicpassImage = magicpassImage;
    this.myTicketImage = myTicketImage;
    this.ticketBookingImage = ticketBookingImage;
    this.billingHistoryLayout = billingHistoryLayout;
    this.couponLayout = couponLayout;
    this.myTicketLayout = myTicketLayout;
    this.magicpassLayout = magicpassLayout;
    this.ticketBookingLayout = ticketBookingLayout;
    this.myCouponCountText = myCouponCountText;
    this.myTicketCountText = myTicketCountText;
    this.advBottomWrap = advBottomWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdventureBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdventureBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters. The separate addView call below
    // does the attaching.
    View root = inflater.inflate(R.layout.adventure_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdventureBottomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.FrontMenuText_1;
      FontTextView frontMenuText1 = rootView.findViewById(id);
      if (frontMenuText1 == null) {
        break missingId;
      }

      id = R.id.FrontMenuText_2;
      FontTextView frontMenuText2 = rootView.findViewById(id);
      if (frontMenuText2 == null) {
        break missingId;
      }

      id = R.id.FrontMenuText_3;
      FontTextView frontMenuText3 = rootView.findViewById(id);
      if (frontMenuText3 == null) {
        break missingId;
      }

      id = R.id.FrontMenuText_4;
      FontTextView frontMenuText4 = rootView.findViewById(id);
      if (frontMenuText4 == null) {
        break missingId;
      }

      id = R.id.fl_myCoupon;
      FrameLayout myCouponLayout = rootView.findViewById(id);
      if (myCouponLayout == null) {
        break missingId;
      }

      id = R.id.fl_myTktCount;
      FrameLayout myTicketCountLayout = rootView.findViewById(id);
      if (myTicketCountLayout == null) {
        break missingId;
      }

      id = R.id.imgBillingHistory;
      ImageView billingHistoryImage = rootView.findViewById(id);
      if (billingHistoryImage == null) {
        break missingId;
      }

      id = R.id.imgBottomCoupon;
      ImageView bottomCouponImage = rootView.findViewById(id);
      if (bottomCouponImage == null) {
        break missingId;
      }

      id = R.id.img_magicpass;
      ImageView magicpassImage = rootView.findViewById(id);
      if (magicpassImage == null) {
        break missingId;
      }

      id = R.id.imgMyTkt;
      ImageView myTicketImage = rootView.findViewById(id);
      if (myTicketImage == null) {
        break missingId;
      }

      id = R.id.imgTicketBooking;
      ImageView ticketBookingImage = rootView.findViewById(id);
      if (ticketBookingImage == null) {
        break missingId;
      }

      id = R.id.layoutBillingHistory;
      LinearLayout billingHistoryLayout = rootView.findViewById(id);
      if (billingHistoryLayout == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.layoutImgBottomMyTkt;
      LinearLayout myTicketLayout = rootView.findViewById(id);
      if (myTicketLayout == null) {
        break missingId;
      }

      id = R.id.layoutMagicpass;
      // The assignment casts the generic findViewById result to RelativeLayout. A view with this
      // id but of another class throws a ClassCastException here, not the missing-id exception.
      RelativeLayout magicpassLayout = rootView.findViewById(id);
      if (magicpassLayout == null) {
        break missingId;
      }

      id = R.id.layoutTicketBooking;
      LinearLayout ticketBookingLayout = rootView.findViewById(id);
      if (ticketBookingLayout == null) {
        break missingId;
      }

      id = R.id.txtMyCouponCount;
      TextView myCouponCountText = rootView.findViewById(id);
      if (myCouponCountText == null) {
        break missingId;
      }

      id = R.id.txtMyTicketCount;
      TextView myTicketCountText = rootView.findViewById(id);
      if (myTicketCountText == null) {
        break missingId;
      }

      id = R.id.wrapAdvBottom;
      LinearLayout advBottomWrap = rootView.findViewById(id);
      if (advBottomWrap == null) {
        break missingId;
      }

      // The nineteen checks above prove only that the children exist. The root's type is checked
      // by this cast, which throws a ClassCastException if the root is not a LinearLayout.
      return new AdventureBottomMenuBinding((LinearLayout) rootView, frontMenuText1, frontMenuText2,
          frontMenuText3, frontMenuText4, myCouponLayout, myTicketCountLayout, billingHistoryImage,
          bottomCouponImage, magicpassImage, myTicketImage, ticketBookingImage,
          billingHistoryLayout, couponLayout, myTicketLayout, magicpassLayout, ticketBookingLayout,
          myCouponCountText, myTicketCountText, advBottomWrap);
    }
    // For example, if every lookup through layoutTicketBooking succeeds but txtMyCouponCount is
    // absent, id still equals R.id.txtMyCouponCount here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResponseCodeModel.decodeString("").concat(missingId));
  }
}
