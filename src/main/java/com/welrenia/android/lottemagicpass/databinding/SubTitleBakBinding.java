/*
 * Binds a title bar layout with a back button and a title text. inflate creates
 * R.layout.sub_title_bak, optionally adds it to a parent, and hands the root to bind. bind looks
 * up both children and wraps them with the root in an immutable binding.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;

public final class SubTitleBakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton titleBack;

  @NonNull
  public final TextView titleText;

  private SubTitleBakBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton titleBack,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root; when attachToParent is true the addView
    // call below needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_title_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing titleBack or titleText throws NullPointerException naming the id; a root that is not
   * a RelativeLayout throws ClassCastException.
   */
  @NonNull
  public static SubTitleBakBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    // Example: if titleBack is present but titleText is not, id becomes R.id.titleText, the lookup
    // returns null, and the break carries that id to the message.
    missingId: {
      id = R.id.titleBack;
      ImageButton titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a RelativeLayout root.
      return new SubTitleBakBinding((RelativeLayout) rootView, titleBack, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix returned by RGBtoYUVConverter.xorDecode followed by the full
    // resource name of the missing id.
    throw new NullPointerException(RGBtoYUVConverter.xorDecode("").concat(missingId));
  }
}
