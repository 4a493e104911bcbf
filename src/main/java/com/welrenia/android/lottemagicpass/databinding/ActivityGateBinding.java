/*
 * Gives typed access to the activity_gate layout, a DrawerLayout root with a menu frame and menu
 * button, two pairs of RelativeLayouts for magic pass and ticket, and a popup with a WebView.
 * inflate builds the tree, and bind resolves eight ids in order and constructs the binding only if
 * none is missing, otherwise throwing with the first missing name. drawerLayout and getRoot refer
 * to the same root view.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseCodeModel;

public final class ActivityGateBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Found under fl_gate_menu, a different id from the fl_menu that ActivityAdventureBinding and
   * ActivityAdvSettingLangBinding look up.
   */
  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final RelativeLayout gotoMagicLayout;

  @NonNull
  public final RelativeLayout gotoTicketLayout;

  @NonNull
  public final RelativeLayout magicPassLayout;

  @NonNull
  public final RelativeLayout ticketLayout;

  @NonNull
  public final WebView popupWeb;

  private ActivityGateBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout menuFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageButton menuButton,
      @NonNull RelativeLayout popupLayout, @NonNull RelativeLayout gotoMagicLayout,
      @NonNull RelativeLayout gotoTicketLayout, @NonNull RelativeLayout magicPassLayout,
      @NonNull RelativeLayout ticketLayout, @NonNull WebView popupWeb) {
    this.rootView = rootView;
    this.menuFrame = menuFrame;
    this.drawerLayout = drawerLayout;
    this.menuButton = menuButton;
    this.popupLayout = popupLayout;
    this.gotoMagicLayout = gotoMagicLayout;
    this.gotoTicketLayout = gotoTicketLayout;
    this.magicPassLayout = magicPassLayout;
    this.ticketLayout = ticketLayout;
    this.popupWeb = popupWeb;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, when one returns null and breaks out, id still
    // names that view for the message.
    missingId: {
      id = R.id.fl_gate_menu;
      FrameLayout menuFrame = rootView.findViewById(id);
      if (menuFrame == null) {
        break missingId;
      }

      // The root cast comes after the first lookup, so a missing fl_gate_menu is reported before a
      // wrong root type would throw ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.gate_ib_menu;
      // The generic findViewById casts to ImageButton; a view with this id of another type throws
      // instead of being reported missing.
      ImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.gate_rl_popup;
      RelativeLayout popupLayout = rootView.findViewById(id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.gate_v_goto_magic;
      RelativeLayout gotoMagicLayout = rootView.findViewById(id);
      if (gotoMagicLayout == null) {
        break missingId;
      }

      id = R.id.gate_v_goto_ticket;
      RelativeLayout gotoTicketLayout = rootView.findViewById(id);
      if (gotoTicketLayout == null) {
        break missingId;
      }

      id = R.id.gate_v_magicpass;
      RelativeLayout magicPassLayout = rootView.findViewById(id);
      if (magicPassLayout == null) {
        break missingId;
      }

      id = R.id.gate_v_ticket;
      RelativeLayout ticketLayout = rootView.findViewById(id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.gate_wv_popup;
      WebView popupWeb = rootView.findViewById(id);
      if (popupWeb == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView is cast again for the root field.
      return new ActivityGateBinding((DrawerLayout) rootView, menuFrame, drawerLayout, menuButton,
          popupLayout, gotoMagicLayout, gotoTicketLayout, magicPassLayout, ticketLayout, popupWeb);
    }
    // The message is a prefix from ResponseCodeModel.decodeString followed by the
    // package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResponseCodeModel.decodeString("").concat(missingId));
  }
}
