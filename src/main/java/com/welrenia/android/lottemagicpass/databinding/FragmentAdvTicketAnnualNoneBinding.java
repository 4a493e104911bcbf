/*
 * Binds the five views of the fragment_adv_ticket_annual_none layout and its RelativeLayout root
 * into final fields. Callers get the binding from inflate or from bind on an existing view. bind
 * looks each id up once in a fixed order and, on the first miss, throws with that id's resource
 * name instead of building the binding.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketAnnualNoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final RelativeLayout registerLayout;

  /**
   * In this layout annual_rl_wrap is a LinearLayout, while the annual front layout uses the same
   * id name on a RelativeLayout. Each binding types its field after its own layout, so the two
   * wrapLayout fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout wrapLayout;

  @NonNull
  public final FontTextView registerText;

  private FragmentAdvTicketAnnualNoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button registerButton, @NonNull RelativeLayout photoLayout,
      @NonNull RelativeLayout registerLayout, @NonNull LinearLayout wrapLayout,
      @NonNull FontTextView registerText) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.photoLayout = photoLayout;
    this.registerLayout = registerLayout;
    this.wrapLayout = wrapLayout;
    this.registerText = registerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketAnnualNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketAnnualNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root. attachToParent true leads to addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_annual_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketAnnualNoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Five lookups in fixed order. The first null leaves id on that view and jumps past the
    // constructor to the throw below.
    missingId: {
      id = R.id.annual_btn_register;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.annual_rl_photo;
      RelativeLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.annual_rl_register;
      RelativeLayout registerLayout = rootView.findViewById(id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.annual_rl_wrap;
      LinearLayout wrapLayout = rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      id = R.id.annual_tv_register;
      FontTextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five views were found.
      return new FragmentAdvTicketAnnualNoneBinding((RelativeLayout) rootView, registerButton,
          photoLayout, registerLayout, wrapLayout, registerText);
    }
    // The failing id's full resource name goes into the exception message, so the missing layout
    // entry can be read directly from the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StampTicketManager.xorDecode("").concat(missingId));
  }
}
