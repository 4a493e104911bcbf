/*
 * Binds the single ImageView of the fragment_event_popup layout, whose root is a LinearLayout, so
 * callers can reach the image without a lookup. inflate builds the view tree and passes it to
 * bind, which either wraps the root and image or throws a NullPointerException naming the missing
 * id.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.AlertManager;

public final class FragmentEventPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eventImage;

  private FragmentEventPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eventImage) {
    this.rootView = rootView;
    this.eventImage = eventImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_event_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.event_image_view;
      // With only one lookup, any failure here always reports event_image_view.
      ImageView eventImage = (ImageView) rootView.findViewById(id);
      if (eventImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentEventPopupBinding((LinearLayout) rootView, eventImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the value returned by AlertManager.decodeString followed by the resource name
    // of the missing id.
    throw new NullPointerException(AlertManager.decodeString("").concat(missingId));
  }
}
