/*
 * Collects the seven Buttons of the dialog_magicpass_quick layout, all under a LinearLayout root,
 * into one binding. inflate builds the tree and passes it to bind. bind checks each id from
 * quick_btn_close through quick_btn_resv_reg in turn and throws a NullPointerException with the
 * resource name of the first missing one. Only when all seven resolve does it cast the root and
 * construct the binding.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Logger;

public final class DialogMagicpassQuickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button mpRegButton;

  @NonNull
  public final Button myCouponButton;

  @NonNull
  public final Button myMagicpassButton;

  @NonNull
  public final Button myTicketButton;

  @NonNull
  public final Button myPageButton;

  @NonNull
  public final Button reservationButton;

  /**
   * All seven parameters are Buttons, so only argument position ties each field to its id. The
   * call in bind must keep exactly this order, because a swap would compile and mislabel buttons.
   */
  private DialogMagicpassQuickBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull Button mpRegButton, @NonNull Button myCouponButton,
      @NonNull Button myMagicpassButton, @NonNull Button myTicketButton,
      @NonNull Button myPageButton, @NonNull Button reservationButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mpRegButton = mpRegButton;
    this.myCouponButton = myCouponButton;
    this.myMagicpassButton = myMagicpassButton;
    this.myTicketButton = myTicketButton;
    this.myPageButton = myPageButton;
    this.reservationButton = reservationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagicpassQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag produce a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicpassQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by addView when the caller
    // passes true.
    View root = inflater.inflate(R.layout.dialog_magicpass_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicpassQuickBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.quick_btn_close;
      // The lookup runs from rootView down through its descendants, so these ids must be unique
      // within the dialog's tree for each field to get the intended button.
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.quick_btn_mp_reg;
      Button mpRegButton = rootView.findViewById(id);
      if (mpRegButton == null) {
        break missingId;
      }

      id = R.id.quick_btn_my_cpn;
      Button myCouponButton = rootView.findViewById(id);
      if (myCouponButton == null) {
        break missingId;
      }

      id = R.id.quick_btn_my_mp;
      Button myMagicpassButton = rootView.findViewById(id);
      if (myMagicpassButton == null) {
        break missingId;
      }

      id = R.id.quick_btn_my_tkt;
      Button myTicketButton = rootView.findViewById(id);
      if (myTicketButton == null) {
        break missingId;
      }

      id = R.id.quick_btn_mypage;
      Button myPageButton = rootView.findViewById(id);
      if (myPageButton == null) {
        break missingId;
      }

      id = R.id.quick_btn_resv_reg;
      Button reservationButton = rootView.findViewById(id);
      if (reservationButton == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type. It throws a ClassCastException
      // if the layout root changes, after all seven button lookups have already passed.
      return new DialogMagicpassQuickBinding((LinearLayout) rootView, closeButton, mpRegButton,
          myCouponButton, myMagicpassButton, myTicketButton, myPageButton, reservationButton);
    }
    // For example, if the first four buttons resolve and quick_btn_my_tkt is absent, id equals
    // R.id.quick_btn_my_tkt here, and the remaining two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Logger.decodeString("").concat(missingId));
  }
}
