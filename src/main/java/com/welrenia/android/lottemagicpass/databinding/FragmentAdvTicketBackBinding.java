/*
 * Binds the ten views of the fragment_adv_ticket_back layout to final fields on a RelativeLayout
 * root: flip controls, parking and payment-list entries, product and confirmation texts, a logo
 * and an info container. The class can be used alone through inflate. FragmentAdvTicketBinding
 * also calls its bind on the back half of the combined ticket layout, where the lookups stay
 * inside that subtree. Instances come only from bind, which resolves each id once and throws on
 * the first one absent.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FontTextView although its id is tkt_back_btn_flip. The element must be a FontTextView
   * or a subclass, or bind fails with ClassCastException. The same holds for parkingText and
   * payListText.
   */
  @NonNull
  public final FontTextView flipText;

  @NonNull
  public final FontTextView parkingText;

  @NonNull
  public final FontTextView payListText;

  @NonNull
  public final ImageButton flipImageButton;

  @NonNull
  public final FontTextView empConfirmText;

  @NonNull
  public final FontTextView empConfirmResvText;

  @NonNull
  public final FontTextView product1Text;

  @NonNull
  public final FontTextView product2Text;

  /**
   * The id tkt_iv_logo also appears in the front binding. Because bind searches only below the
   * view it is given, each binding gets the logo from its own half.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout useInfoLayout;

  /**
   * Private, and reached only from bind once all ten views are non-null.
   */
  private FragmentAdvTicketBackBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView flipText, @NonNull FontTextView parkingText,
      @NonNull FontTextView payListText, @NonNull ImageButton flipImageButton,
      @NonNull FontTextView empConfirmText, @NonNull FontTextView empConfirmResvText,
      @NonNull FontTextView product1Text, @NonNull FontTextView product2Text,
      @NonNull ImageView logoImage, @NonNull LinearLayout useInfoLayout) {
    this.rootView = rootView;
    this.flipText = flipText;
    this.parkingText = parkingText;
    this.payListText = payListText;
    this.flipImageButton = flipImageButton;
    this.empConfirmText = empConfirmText;
    this.empConfirmResvText = empConfirmResvText;
    this.product1Text = product1Text;
    this.product2Text = product2Text;
    this.logoImage = logoImage;
    this.useInfoLayout = useInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false during inflation and is done afterwards by addView. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view. Later ids are not checked, so
    // only one missing view is reported per failure.
    missingId: {
      id = R.id.tkt_back_btn_flip;
      FontTextView flipText = rootView.findViewById(id);
      if (flipText == null) {
        break missingId;
      }

      id = R.id.tkt_back_btn_parking;
      FontTextView parkingText = rootView.findViewById(id);
      if (parkingText == null) {
        break missingId;
      }

      id = R.id.tkt_back_btn_pay_list;
      FontTextView payListText = rootView.findViewById(id);
      if (payListText == null) {
        break missingId;
      }

      id = R.id.tkt_back_ib_flip;
      ImageButton flipImageButton = rootView.findViewById(id);
      if (flipImageButton == null) {
        break missingId;
      }

      id = R.id.tkt_back_tv_emp_confirm;
      FontTextView empConfirmText = rootView.findViewById(id);
      if (empConfirmText == null) {
        break missingId;
      }

      id = R.id.tkt_back_tv_emp_confirm_resv;
      FontTextView empConfirmResvText = rootView.findViewById(id);
      if (empConfirmResvText == null) {
        break missingId;
      }

      id = R.id.tkt_back_tv_product_1;
      FontTextView product1Text = rootView.findViewById(id);
      if (product1Text == null) {
        break missingId;
      }

      id = R.id.tkt_back_tv_product_2;
      FontTextView product2Text = rootView.findViewById(id);
      if (product2Text == null) {
        break missingId;
      }

      // findViewById checks the given view and its descendants. When this runs on the back
      // container of the combined layout, it finds this half's logo even though the front half has
      // a view with the same id.
      id = R.id.tkt_iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tkt_ll_use_info;
      LinearLayout useInfoLayout = rootView.findViewById(id);
      if (useInfoLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all lookups have succeeded.
      return new FragmentAdvTicketBackBinding((RelativeLayout) rootView, flipText, parkingText,
          payListText, flipImageButton, empConfirmText, empConfirmResvText, product1Text,
          product2Text, logoImage, useInfoLayout);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(AlertManager.decodeString("").concat(missingId));
  }
}
