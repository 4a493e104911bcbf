/*
 * Gives typed access to the activity_adventure layout, rooted in a DrawerLayout that holds a
 * ViewPager, a web wrapper, a bottom menu, a quick button, a menu frame and a popup with its
 * WebView. inflate produces the tree and bind resolves each id in turn, creating the binding only
 * when all eight are present and otherwise throwing with the name of the first one missing.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseModel;

public final class ActivityAdventureBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button quickButton;

  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout webWrap;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final RelativeLayout popupLayout;

  /**
   * Typed as the plain WebView, so the view behind gate_wv_popup may be any WebView subclass.
   */
  @NonNull
  public final WebView popupWeb;

  @NonNull
  public final LinearLayout bottomMenu;

  private ActivityAdventureBinding(@NonNull DrawerLayout rootView, @NonNull Button quickButton,
      @NonNull RelativeLayout mainRoot, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout webWrap, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout menuFrame, @NonNull RelativeLayout popupLayout,
      @NonNull WebView popupWeb, @NonNull LinearLayout bottomMenu) {
    this.rootView = rootView;
    this.quickButton = quickButton;
    this.mainRoot = mainRoot;
    this.viewPager = viewPager;
    this.webWrap = webWrap;
    this.drawerLayout = drawerLayout;
    this.menuFrame = menuFrame;
    this.popupLayout = popupLayout;
    this.popupWeb = popupWeb;
    this.bottomMenu = bottomMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdventureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdventureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only on request; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_adventure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdventureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order shown, each storing its id first, so after a break id names the
    // earliest absent view.
    missingId: {
      id = R.id.adv_btn_quick;
      Button quickButton = rootView.findViewById(id);
      if (quickButton == null) {
        break missingId;
      }

      id = R.id.advMainRoot;
      RelativeLayout mainRoot = rootView.findViewById(id);
      if (mainRoot == null) {
        break missingId;
      }

      id = R.id.advViewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.advWrapWeb;
      RelativeLayout webWrap = rootView.findViewById(id);
      if (webWrap == null) {
        break missingId;
      }

      // drawerLayout is the root cast, not a lookup, so it cannot take the missing-id path; a root
      // that is not a DrawerLayout throws ClassCastException here, after the first four lookups
      // have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_menu;
      FrameLayout menuFrame = rootView.findViewById(id);
      if (menuFrame == null) {
        break missingId;
      }

      // The popup ids carry the gate_ prefix and are the same ids ActivityGateBinding looks up, so
      // each of the two layouts must define them.
      id = R.id.gate_rl_popup;
      RelativeLayout popupLayout = rootView.findViewById(id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.gate_wv_popup;
      WebView popupWeb = rootView.findViewById(id);
      if (popupWeb == null) {
        break missingId;
      }

      id = R.id.layout_bottom_menu;
      LinearLayout bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      return new ActivityAdventureBinding((DrawerLayout) rootView, quickButton, mainRoot, viewPager,
          webWrap, drawerLayout, menuFrame, popupLayout, popupWeb, bottomMenu);
    }
    // The exception message is a prefix from ResponseModel.decodeString followed by the
    // package:type/name string of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResponseModel.decodeString("").concat(missingId));
  }
}
