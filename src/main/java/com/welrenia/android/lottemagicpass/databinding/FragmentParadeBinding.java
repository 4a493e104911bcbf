/*
 * Binds the parade fragment layout, which exposes no child views. inflate creates
 * R.layout.fragment_parade, optionally adds it to a parent, and bind wraps the root, which must be
 * a RelativeLayout.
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
import com.welrenia.android.lottemagicpass.utils.BasePreference;

public final class FragmentParadeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentParadeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when requested, is done by
    // addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParadeBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a root was given; a null root throws
    // with a message from BasePreference.decodeString.
    if (rootView == null) {
      throw new NullPointerException(BasePreference.decodeString(""));
    }
    // A root of any other view class fails this cast with ClassCastException.
    return new FragmentParadeBinding((RelativeLayout) rootView);
  }
}
