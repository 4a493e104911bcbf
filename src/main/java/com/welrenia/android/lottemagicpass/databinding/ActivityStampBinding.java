/*
 * Holds typed references to the views of the activity_stamp layout, so callers look each view up
 * only once. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id and throws a NullPointerException naming the first id it cannot find. The
 * root must be a MimeRexStampRelativeLayout, and callers can reach it both through getRoot and
 * through the rootLayout field.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.android.lottemagicpass.stamp.StampTicketViewPager;
import com.mimerex.stamp.MimeRexStampRelativeLayout;

public final class ActivityStampBinding implements ViewBinding {
  @NonNull
  private final MimeRexStampRelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout indicatorMarker;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final StampTicketViewPager viewPager;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both
   * constructor arguments. It is not a separate child found by id.
   */
  @NonNull
  public final MimeRexStampRelativeLayout rootLayout;

  private ActivityStampBinding(@NonNull MimeRexStampRelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout indicatorMarker,
      @NonNull ImageView logo, @NonNull StampTicketViewPager viewPager,
      @NonNull MimeRexStampRelativeLayout rootLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicatorMarker = indicatorMarker;
    this.logo = logo;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public MimeRexStampRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters. Attaching
    // happens in the explicit addView below, so the boolean flag alone decides it.
    View root = inflater.inflate(R.layout.activity_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.stampClose;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.stampIndicatorMarker;
      LinearLayout indicatorMarker = rootView.findViewById(id);
      if (indicatorMarker == null) {
        break missingId;
      }

      id = R.id.stampLogo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.stampViewPager;
      StampTicketViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is another view type fails
      // here with a ClassCastException and never reaches the missing-id message.
      MimeRexStampRelativeLayout rootLayout = (MimeRexStampRelativeLayout) rootView;

      return new ActivityStampBinding((MimeRexStampRelativeLayout) rootView, closeButton,
          indicatorMarker, logo, viewPager, rootLayout);
    }
    // id still holds the value set just before the failed lookup. For example, if the close,
    // indicator and logo lookups succeed and the pager is absent, R.id.stampViewPager is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResponseModel.decodeString("").concat(missingId));
  }
}
