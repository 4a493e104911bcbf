/*
 * Binds the reservation fragment layout, which exposes no child views. inflate creates
 * R.layout.fragment_reservation, optionally adds it to a parent, and bind wraps the root, which
 * must be a RelativeLayout.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.AlertManager;

public final class FragmentReservationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentReservationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the optional attach below calls addView on it,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so the only check is for a null root, reported with the prefix
    // from AlertManager.decodeString.
    if (rootView == null) {
      throw new NullPointerException(AlertManager.decodeString(""));
    }
    // A root of any other view class throws ClassCastException here.
    return new FragmentReservationBinding((RelativeLayout) rootView);
  }
}
