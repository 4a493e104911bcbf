/*
 * Builds or wraps the title-bar layout and exposes its back button, title text and outer layout as
 * typed fields. Both inflate overloads create the view from R.layout.sub_title and pass the root
 * to bind. bind looks each child up by id and returns a complete binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class SubTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton titleBack;

  @NonNull
  public final FontTextView titleText;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout titleView;

  private SubTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton titleBack,
      @NonNull FontTextView titleText, @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, because inflate with attachToParent true would return
    // the parent instead of the new view. Passing parent here still lets it supply the root's
    // layout params. A caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTitleBinding bind(@NonNull View rootView) {
    // Jumps out of the block with the id of the first view that is missing
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed. For
    // example, if titleBack is found but titleText is not, the message names R.id.titleText.
    missingId: {
      id = R.id.titleBack;
      ImageButton titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titleText;
      FontTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws a ClassCastException.
      RelativeLayout titleView = (RelativeLayout) rootView;

      return new SubTitleBinding((RelativeLayout) rootView, titleBack, titleText, titleView);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
  }
}
