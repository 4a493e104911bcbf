/*
 * Binds the twenty-one views of the fragment_adv_ticket_front layout to final fields over a
 * RelativeLayout root. The views cover flip controls, animation and QR images, a stamp view,
 * timer, date and week texts, product, reservation and type texts, and a logo. It works both alone
 * through inflate and nested, when FragmentAdvTicketBinding passes it the front container of the
 * combined layout; in that case lookups stay inside that container. bind is the only path to an
 * instance. It resolves ids one by one in a fixed order, and on the first miss it throws with that
 * id's resource name instead of constructing the binding.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketFrontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FontTextView although its id is tkt_front_btn_flip. The layout element must be a
   * FontTextView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FontTextView flipText;

  @NonNull
  public final ImageButton flipImageButton;

  @NonNull
  public final ImageView animImage;

  @NonNull
  public final ImageView qrImage;

  /**
   * Kept as plain View, so bind accepts any view class at tkt_front_iv_stamp. Using anything
   * beyond View's methods needs a cast by the caller.
   */
  @NonNull
  public final View stampView;

  @NonNull
  public final LinearLayout timerWrapLayout;

  /**
   * tkt_front_rl_anim is typed as FrameLayout here. Changing that element to another container
   * type breaks bind at this lookup.
   */
  @NonNull
  public final FrameLayout animLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout wrapLayout;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final FontTextView forwardText;

  @NonNull
  public final FontTextView gateTimeText;

  @NonNull
  public final FontTextView product1Text;

  @NonNull
  public final FontTextView product2Text;

  @NonNull
  public final FontTextView resvNoText;

  @NonNull
  public final FontTextView socialText;

  @NonNull
  public final FontTextView timerText;

  @NonNull
  public final FontTextView typeAgeText;

  @NonNull
  public final FontTextView typeTimeText;

  @NonNull
  public final FontTextView weekText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Private and called only from bind, after all twenty-one lookups returned non-null views.
   */
  private FragmentAdvTicketFrontBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView flipText, @NonNull ImageButton flipImageButton,
      @NonNull ImageView animImage, @NonNull ImageView qrImage, @NonNull View stampView,
      @NonNull LinearLayout timerWrapLayout, @NonNull FrameLayout animLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout wrapLayout,
      @NonNull FontTextView dateText, @NonNull FontTextView forwardText,
      @NonNull FontTextView gateTimeText, @NonNull FontTextView product1Text,
      @NonNull FontTextView product2Text, @NonNull FontTextView resvNoText,
      @NonNull FontTextView socialText, @NonNull FontTextView timerText,
      @NonNull FontTextView typeAgeText, @NonNull FontTextView typeTimeText,
      @NonNull FontTextView weekText, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.flipText = flipText;
    this.flipImageButton = flipImageButton;
    this.animImage = animImage;
    this.qrImage = qrImage;
    this.stampView = stampView;
    this.timerWrapLayout = timerWrapLayout;
    this.animLayout = animLayout;
    this.contentLayout = contentLayout;
    this.wrapLayout = wrapLayout;
    this.dateText = dateText;
    this.forwardText = forwardText;
    this.gateTimeText = gateTimeText;
    this.product1Text = product1Text;
    this.product2Text = product2Text;
    this.resvNoText = resvNoText;
    this.socialText = socialText;
    this.timerText = timerText;
    this.typeAgeText = typeAgeText;
    this.typeTimeText = typeTimeText;
    this.weekText = weekText;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true, addView does the attaching,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketFrontBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the missing view. For example, if both
    // the QR image and the timer text are absent, the QR id is reported, because it is looked up
    // first.
    missingId: {
      id = R.id.tkt_front_btn_flip;
      FontTextView flipText = rootView.findViewById(id);
      if (flipText == null) {
        break missingId;
      }

      id = R.id.tkt_front_ib_flip;
      ImageButton flipImageButton = rootView.findViewById(id);
      if (flipImageButton == null) {
        break missingId;
      }

      id = R.id.tkt_front_iv_anim;
      ImageView animImage = rootView.findViewById(id);
      if (animImage == null) {
        break missingId;
      }

      id = R.id.tkt_front_iv_qr;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      // The null check still applies with the generic type: the id must exist, whatever its view
      // class.
      id = R.id.tkt_front_iv_stamp;
      View stampView = rootView.findViewById(id);
      if (stampView == null) {
        break missingId;
      }

      id = R.id.tkt_front_ll_timer_wrap;
      LinearLayout timerWrapLayout = rootView.findViewById(id);
      if (timerWrapLayout == null) {
        break missingId;
      }

      // A type mismatch fails here as a cast rather than as a missing view, so such an error never
      // goes through the resource-name message below.
      id = R.id.tkt_front_rl_anim;
      FrameLayout animLayout = rootView.findViewById(id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.tkt_front_rl_ctnt;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tkt_front_rl_wrap;
      RelativeLayout wrapLayout = rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_dt;
      FontTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_forward;
      FontTextView forwardText = rootView.findViewById(id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_gate_time;
      FontTextView gateTimeText = rootView.findViewById(id);
      if (gateTimeText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_product_1;
      FontTextView product1Text = rootView.findViewById(id);
      if (product1Text == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_product_2;
      FontTextView product2Text = rootView.findViewById(id);
      if (product2Text == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_resv_no;
      FontTextView resvNoText = rootView.findViewById(id);
      if (resvNoText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_social;
      FontTextView socialText = rootView.findViewById(id);
      if (socialText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_timer;
      FontTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_type_age;
      FontTextView typeAgeText = rootView.findViewById(id);
      if (typeAgeText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_type_time;
      FontTextView typeTimeText = rootView.findViewById(id);
      if (typeTimeText == null) {
        break missingId;
      }

      id = R.id.tkt_front_tv_week;
      FontTextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // Uses the shared tkt_iv_logo id. When bound through the combined ticket binding, the search
      // is limited to the front container, so the back half's logo is not picked up.
      id = R.id.tkt_iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeded.
      return new FragmentAdvTicketFrontBinding((RelativeLayout) rootView, flipText, flipImageButton,
          animImage, qrImage, stampView, timerWrapLayout, animLayout, contentLayout, wrapLayout,
          dateText, forwardText, gateTimeText, product1Text, product2Text, resvNoText, socialText,
          timerText, typeAgeText, typeTimeText, weekText, logoImage);
    }
    // Converts the first missing id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries that name at the end of its message, marking a view
    // absent from the layout rather than a null argument.
    throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
  }
}
