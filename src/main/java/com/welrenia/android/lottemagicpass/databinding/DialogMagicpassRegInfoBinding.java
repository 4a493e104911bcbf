/*
 * Binds the dialog_magicpass_reg_info layout, a LinearLayout root holding a close Button and a
 * FontTextView notice. inflate delegates to bind, which finds both children or throws a
 * NullPointerException naming the first missing id, and casts the root before constructing the
 * binding.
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
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class DialogMagicpassRegInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final FontTextView noticeText;

  /**
   * The constructor is private so that every instance comes from bind, where both children have
   * already been checked for null.
   */
  private DialogMagicpassRegInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull FontTextView noticeText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagicpassRegInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicpassRegInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only. Attaching depends on the attachToParent flag
    // below.
    View root = inflater.inflate(R.layout.dialog_magicpass_reg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicpassRegInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mp_reg_btn_close;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mp_reg_tv_notice;
      FontTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-LinearLayout root throws a
      // ClassCastException here even though both children were found.
      return new DialogMagicpassRegInfoBinding((LinearLayout) rootView, closeButton, noticeText);
    }
    // If mp_reg_btn_close resolves but mp_reg_tv_notice does not, id holds R.id.mp_reg_tv_notice,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(BasePreference.decodeString("").concat(missingId));
  }
}
