/*
 * Holds typed references to the thirteen views of the fragment_adv_ticket_annual_front layout,
 * plus its RelativeLayout root, so callers reach them as fields instead of repeating lookups. Both
 * inflate overloads end in bind. bind resolves every view by id once and either builds the binding
 * or throws an exception naming the first id it could not find. The fields are final and set only
 * by the private constructor, which only bind calls, so every reference points into the view tree
 * that was passed to bind.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.ticket.fw.common.view.font.FontTextView;
import com.welrenia.ticket.fw.ticket.view.RoundedCornerLayout;

public final class FragmentAdvTicketAnnualFrontBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind after a cast to RelativeLayout, so
   * the top element of the layout must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button flipButton;

  @NonNull
  public final ImageButton flipImageButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView qrImage;

  /**
   * The field is typed as the framework's RoundedCornerLayout. The element with id
   * annual_rl_animation must be that class or a subclass, or the typed lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedCornerLayout animationLayout;

  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final RelativeLayout regMagicpassLayout;

  @NonNull
  public final RelativeLayout wrapLayout;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView registerText;

  @NonNull
  public final FontTextView timerText;

  private FragmentAdvTicketAnnualFrontBinding(@NonNull RelativeLayout rootView,
      @NonNull Button flipButton, @NonNull ImageButton flipImageButton,
      @NonNull ImageView backgroundImage, @NonNull ImageView photoImage, @NonNull ImageView qrImage,
      @NonNull RoundedCornerLayout animationLayout, @NonNull RelativeLayout photoLayout,
      @NonNull RelativeLayout regMagicpassLayout, @NonNull RelativeLayout wrapLayout,
      @NonNull FontTextView dateText, @NonNull FontTextView nameText,
      @NonNull FontTextView registerText, @NonNull FontTextView timerText) {
    this.rootView = rootView;
    this.flipButton = flipButton;
    this.flipImageButton = flipImageButton;
    this.backgroundImage = backgroundImage;
    this.photoImage = photoImage;
    this.qrImage = qrImage;
    this.animationLayout = animationLayout;
    this.photoLayout = photoLayout;
    this.regMagicpassLayout = regMagicpassLayout;
    this.wrapLayout = wrapLayout;
    this.dateText = dateText;
    this.nameText = nameText;
    this.registerText = registerText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketAnnualFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketAnnualFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated from it.
    // Attaching is always false here and is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_annual_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketAnnualFrontBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the constructor. The return inside runs only when all thirteen lookups
    // succeed. Lookups run in this fixed order, so when several views are missing, the first one
    // in the sequence is the one reported.
    missingId: {
      id = R.id.annual_btn_flip;
      Button flipButton = rootView.findViewById(id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.annual_front_ib_flip;
      ImageButton flipImageButton = rootView.findViewById(id);
      if (flipImageButton == null) {
        break missingId;
      }

      id = R.id.annual_iv_bg_front;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.annual_iv_photo;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.annual_iv_qr;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.annual_rl_animation;
      RoundedCornerLayout animationLayout = rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.annual_rl_photo;
      RelativeLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.annual_rl_reg_magicpass;
      RelativeLayout regMagicpassLayout = rootView.findViewById(id);
      if (regMagicpassLayout == null) {
        break missingId;
      }

      id = R.id.annual_rl_wrap;
      RelativeLayout wrapLayout = rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      id = R.id.annual_tv_dt;
      FontTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.annual_tv_name;
      FontTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.annual_tv_register;
      FontTextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.annual_tv_timer;
      FontTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      // The cast runs only after every child id has been found. A wrong root type therefore shows
      // up as ClassCastException rather than as a missing-view error.
      return new FragmentAdvTicketAnnualFrontBinding((RelativeLayout) rootView, flipButton,
          flipImageButton, backgroundImage, photoImage, qrImage, animationLayout, photoLayout,
          regMagicpassLayout, wrapLayout, dateText, nameText, registerText, timerText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing timer view is reported by a name ending in id/annual_tv_timer rather than by a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name. The NullPointerException signals a view absent
    // from the layout, not a null argument.
    throw new NullPointerException(StampTicketModel.decodeString("").concat(missingId));
  }
}
