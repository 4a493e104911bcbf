/*
 * Binds the dialog_magicpass_complete layout into one holder of final fields: a RelativeLayout
 * root with a close Button, two FontTextViews and a LinearLayout. Callers inflate through either
 * overload, and both end in bind. bind resolves the four children in field order and throws a
 * NullPointerException naming the first missing id. A returned binding therefore has every field
 * set.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.MenuListModel;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class DialogMagicpassCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final FontTextView noticeText;

  /**
   * This is a FontTextView, separate from the closeButton Button. bind looks the two up under
   * different ids, and both must be present.
   */
  @NonNull
  public final FontTextView closeView;

  @NonNull
  public final LinearLayout magicpassView;

  private DialogMagicpassCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull FontTextView noticeText, @NonNull FontTextView closeView,
      @NonNull LinearLayout magicpassView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.noticeText = noticeText;
    this.closeView = closeView;
    this.magicpassView = magicpassView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagicpassCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicpassCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false limits the parent's role to layout parameters. The addView below attaches the tree
    // only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_magicpass_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicpassCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mp_cmp_btn_close;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mp_cmp_tv_notice;
      FontTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.mp_cmp_v_close;
      FontTextView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.mp_cmp_v_magicpass;
      LinearLayout magicpassView = rootView.findViewById(id);
      if (magicpassView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout throws a
      // ClassCastException here even after all four children are found.
      return new DialogMagicpassCompleteBinding((RelativeLayout) rootView, closeButton, noticeText,
          closeView, magicpassView);
    }
    // id holds the last id tried. If closeButton and noticeText resolve but mp_cmp_v_close does
    // not, that name is reported and mp_cmp_v_magicpass is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(MenuListModel.decodeString("").concat(missingId));
  }
}
