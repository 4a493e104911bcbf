/*
 * Binds the combined ticket layout, whose FrameLayout root holds a back container and a front
 * container, by handing each container to its own binding class. bind first finds a container by
 * id, then calls the nested bind on it. The fields therefore expose the full child bindings rather
 * than individual views. Any failure, either a container missing here or a child view missing in a
 * nested bind, ends binding with an exception.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;

public final class FragmentAdvTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentAdvTicketBackBinding backBinding;

  @NonNull
  public final FragmentAdvTicketFrontBinding frontBinding;

  private FragmentAdvTicketBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentAdvTicketBackBinding backBinding,
      @NonNull FragmentAdvTicketFrontBinding frontBinding) {
    this.rootView = rootView;
    this.backBinding = backBinding;
    this.frontBinding = frontBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on addView below, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adv_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If fragment_ticket_back is absent, the block exits with its id. If that container exists but
    // lacks one of its own views, the nested bind throws its own exception before the front
    // container is looked up.
    missingId: {
      id = R.id.fragment_ticket_back;
      View fragmentTicketBack = rootView.findViewById(id);
      if (fragmentTicketBack == null) {
        break missingId;
      }
      // The nested bind searches only inside the back container, so ids repeated in both halves,
      // such as tkt_iv_logo, resolve to the copy in this half.
      FragmentAdvTicketBackBinding backBinding = FragmentAdvTicketBackBinding.bind(fragmentTicketBack);

      id = R.id.fragment_ticket_front;
      View fragmentTicketFront = rootView.findViewById(id);
      if (fragmentTicketFront == null) {
        break missingId;
      }
      // Same confinement for the front half. A missing child here throws from the front binding's
      // own bind after the back binding was already built.
      FragmentAdvTicketFrontBinding frontBinding = FragmentAdvTicketFrontBinding.bind(fragmentTicketFront);

      // The root must be a FrameLayout. The cast runs only after both nested bindings succeed.
      return new FragmentAdvTicketBinding((FrameLayout) rootView, backBinding, frontBinding);
    }
    // Only the container ids are reported here. Missing child views are reported by the nested
    // binding classes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(WebViewManager.xorDecode("").concat(missingId));
  }
}
