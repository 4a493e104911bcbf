/*
 * Gives typed access to the activity_wald layout: a reset button, a text view and a
 * MimeRexStampView inside a RelativeLayout root. The inflate overloads create the tree and call
 * bind. bind finds the three children by id in order. If any of them is absent, it throws a
 * NullPointerException whose message ends with that view's resource name.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.ContextConfig;
import com.mimerex.stamp.MimeRexStampView;

public final class ActivityWaldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MimeRexStampView stampView;

  private ActivityWaldBinding(@NonNull RelativeLayout rootView, @NonNull Button resetButton,
      @NonNull TextView textView, @NonNull MimeRexStampView stampView) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.textView = textView;
    this.stampView = stampView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the tree. The attachToParent flag controls attaching
    // through addView instead.
    View root = inflater.inflate(R.layout.activity_wald, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaldBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.stampReset;
      Button resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.stampText;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.stampView;
      // findViewById's generic result is cast when it is assigned, so a view with this id but of
      // another type throws a ClassCastException here rather than being reported as missing.
      MimeRexStampView stampView = rootView.findViewById(id);
      if (stampView == null) {
        break missingId;
      }

      // No field here aliases the root. The RelativeLayout cast is the only check on the root's
      // type, and it throws a ClassCastException if that type changes.
      return new ActivityWaldBinding((RelativeLayout) rootView, resetButton, textView, stampView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ContextConfig.decodeString("").concat(missingId));
  }
}
