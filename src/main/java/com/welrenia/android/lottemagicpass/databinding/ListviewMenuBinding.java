/*
 * Binds a list-row layout with three children: a LinearLayout, an image and a text. inflate
 * creates R.layout.listview_menu, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each child by id and wraps them with the root in an immutable binding.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;

public final class ListviewMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout menuBack;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView menuText;

  private ListviewMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout menuBack,
      @NonNull ImageView menuImg, @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuBack = menuBack;
    this.menuImg = menuImg;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the parent only shapes the root's layout parameters, and
    // attachToParent true calls addView on it below, so parent must be non-null then.
    View root = inflater.inflate(R.layout.listview_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child throws NullPointerException naming its id; a root that is not a RelativeLayout
   * throws ClassCastException.
   */
  @NonNull
  public static ListviewMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    // Example: if menuImg is missing, menuBack is found, id becomes R.id.menuImg, the lookup
    // returns null, and menuText is never searched.
    missingId: {
      id = R.id.menuBack;
      LinearLayout menuBack = rootView.findViewById(id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.menuImg;
      ImageView menuImg = rootView.findViewById(id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = rootView.findViewById(id);
      if (menuText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a RelativeLayout root.
      return new ListviewMenuBinding((RelativeLayout) rootView, menuBack, menuImg, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the prefix from ContextConfig.decodeString followed by the full
    // resource name of the failing id.
    throw new NullPointerException(ContextConfig.decodeString("").concat(missingId));
  }
}
