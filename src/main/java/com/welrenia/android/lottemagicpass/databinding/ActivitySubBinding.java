/*
 * Binds the activity_sub layout to typed fields: a back button, a progress image and a WebView
 * under a MimeRexStampLinearLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the children in order and throws a NullPointerException carrying the resource name of
 * the first missing one. The root view also serves as containerLayout, so two fields point at one
 * object.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.BasePreference;
import com.mimerex.stamp.MimeRexStampLinearLayout;

public final class ActivitySubBinding implements ViewBinding {
  @NonNull
  private final MimeRexStampLinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView progressBar;

  /**
   * This is the root layout itself, taken by a cast in bind and not found by id.
   */
  @NonNull
  public final MimeRexStampLinearLayout containerLayout;

  @NonNull
  public final WebView webView;

  private ActivitySubBinding(@NonNull MimeRexStampLinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView progressBar,
      @NonNull MimeRexStampLinearLayout containerLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.containerLayout = containerLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MimeRexStampLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.subBack;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.subProgressBar;
      ImageView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs between the progress bar and WebView lookups. A root of the wrong type
      // therefore throws a ClassCastException even when subWebView is also missing, and moving
      // this line changes which error a broken layout reports.
      MimeRexStampLinearLayout containerLayout = (MimeRexStampLinearLayout) rootView;

      id = R.id.subWebView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySubBinding((MimeRexStampLinearLayout) rootView, backButton, progressBar,
          containerLayout, webView);
    }
    // getResourceName turns the integer id back into its package:type/name form, so the message
    // identifies the view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(BasePreference.decodeString("").concat(missingId));
  }
}
