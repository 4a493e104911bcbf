/*
 * Gives typed access to the activity_event layout, a RelativeLayout holding a ViewPager for event
 * pages, a CircleIndicator, a close button and a today-close button. bind checks the four ids in
 * order and returns a binding only when all exist, otherwise throwing with the resource name of
 * the first missing id; inflate feeds a fresh tree to bind.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.eventPopup.CircleIndicator;
import com.welrenia.android.lottemagicpass.manager.AlertManager;

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager eventPager;

  @NonNull
  public final Button closeButton;

  /**
   * A custom view type; bind's lookup casts to it, so the view behind event_indicator must be a
   * CircleIndicator.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final Button todayCloseButton;

  private ActivityEventBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager eventPager,
      @NonNull Button closeButton, @NonNull CircleIndicator indicator,
      @NonNull Button todayCloseButton) {
    this.rootView = rootView;
    this.eventPager = eventPager;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.todayCloseButton = todayCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment and added afterwards only on request, so bind always receives
    // the layout root; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view, e.g.
    // event_indicator when both it and the today-close button are absent.
    missingId: {
      id = R.id.container_event_view_pager;
      ViewPager eventPager = rootView.findViewById(id);
      if (eventPager == null) {
        break missingId;
      }

      id = R.id.event_close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.event_indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.event_today_close_button;
      Button todayCloseButton = rootView.findViewById(id);
      if (todayCloseButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityEventBinding((RelativeLayout) rootView, eventPager, closeButton,
          indicator, todayCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(AlertManager.decodeString("").concat(missingId));
  }
}
