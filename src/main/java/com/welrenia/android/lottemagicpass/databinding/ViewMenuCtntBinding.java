/*
 * Binds one menu entry layout to its icon and name views. inflate creates the view from
 * R.layout.view_menu_ctnt and hands the root to bind. bind finds both children by id and wraps
 * them with the root, or throws a NullPointerException naming the first id it could not find.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.WebViewManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class ViewMenuCtntBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final FontTextView menuName;

  private ViewMenuCtntBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuIcon,
      @NonNull FontTextView menuName) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuCtntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuCtntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new view rather than the parent, so
    // bind gets the right root. parent then only supplies layout params, and it must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_menu_ctnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuCtntBinding bind(@NonNull View rootView) {
    // Jumps out of the block with the id of the first view that is missing
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the view that was not found.
      // Here that is menu_iv_icon, checked before menu_tv_name.
      id = R.id.menu_iv_icon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_tv_name;
      FontTextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a RelativeLayout.
      return new ViewMenuCtntBinding((RelativeLayout) rootView, menuIcon, menuName);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(WebViewManager.xorDecode("").concat(missingId));
  }
}
