/*
 * Holds typed references to the views of the menu fragment layout, so callers skip repeated
 * findViewById calls. An inflate overload creates R.layout.fragment_menu, optionally adds it to a
 * parent, and passes the root to bind. bind looks up twenty-five child views by resource id and
 * hands them, with the root, to the private constructor. Every public field is final and set once,
 * and getRoot returns the RelativeLayout at the top of the tree. If any listed id is absent, bind
 * throws instead of returning a partial binding.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnImgAqua;

  @NonNull
  public final ImageView btnImgKids;

  @NonNull
  public final ImageView btnImgTower;

  @NonNull
  public final ImageView btnImgWarter;

  @NonNull
  public final FontTextView fontTextView;

  /**
   * First of seven numbered rows, menuBtm1 to menuBtm7, bound from the ids menu_btm_1 to
   * menu_btm_7; the field names drop the underscores of the resource ids.
   */
  @NonNull
  public final RelativeLayout menuBtm1;

  @NonNull
  public final RelativeLayout menuBtm2;

  @NonNull
  public final RelativeLayout menuBtm3;

  @NonNull
  public final RelativeLayout menuBtm4;

  @NonNull
  public final RelativeLayout menuBtm5;

  @NonNull
  public final RelativeLayout menuBtm6;

  @NonNull
  public final RelativeLayout menuBtm7;

  @NonNull
  public final RelativeLayout menuBtmGiftBanner;

  @NonNull
  public final RelativeLayout menuBtmHotelBanner;

  @NonNull
  public final RelativeLayout menuBtmMbtiBanner;

  @NonNull
  public final RelativeLayout menuBtmPrivacy;

  @NonNull
  public final RelativeLayout menuBtmUse;

  @NonNull
  public final LinearLayout menuCtntLayout;

  @NonNull
  public final ImageButton menuIbSetting;

  @NonNull
  public final ImageView menuIvLogo;

  @NonNull
  public final FontTextView menuTvLoginBtn;

  @NonNull
  public final FontTextView menuTvUserNm;

  /**
   * Typed as plain View, so bind accepts whatever view class carries menu_v_blank in the layout.
   */
  @NonNull
  public final View menuVBlank;

  @NonNull
  public final RelativeLayout rlyTopArea;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which passes the constructor no null view.
   */
  private FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnImgAqua,
      @NonNull ImageView btnImgKids, @NonNull ImageView btnImgTower,
      @NonNull ImageView btnImgWarter, @NonNull FontTextView fontTextView,
      @NonNull RelativeLayout menuBtm1, @NonNull RelativeLayout menuBtm2,
      @NonNull RelativeLayout menuBtm3, @NonNull RelativeLayout menuBtm4,
      @NonNull RelativeLayout menuBtm5, @NonNull RelativeLayout menuBtm6,
      @NonNull RelativeLayout menuBtm7, @NonNull RelativeLayout menuBtmGiftBanner,
      @NonNull RelativeLayout menuBtmHotelBanner, @NonNull RelativeLayout menuBtmMbtiBanner,
      @NonNull RelativeLayout menuBtmPrivacy, @NonNull RelativeLayout menuBtmUse,
      @NonNull LinearLayout menuCtntLayout, @NonNull ImageButton menuIbSetting,
      @NonNull ImageView menuIvLogo, @NonNull FontTextView menuTvLoginBtn,
      @NonNull FontTextView menuTvUserNm, @NonNull View menuVBlank,
      @NonNull RelativeLayout rlyTopArea, @NonNull View view) {
    this.rootView = rootView;
    this.btnImgAqua = btnImgAqua;
    this.btnImgKids = btnImgKids;
    this.btnImgTower = btnImgTower;
    this.btnImgWarter = btnImgWarter;
    this.fontTextView = fontTextView;
    this.menuBtm1 = menuBtm1;
    this.menuBtm2 = menuBtm2;
    this.menuBtm3 = menuBtm3;
    this.menuBtm4 = menuBtm4;
    this.menuBtm5 = menuBtm5;
    this.menuBtm6 = menuBtm6;
    this.menuBtm7 = menuBtm7;
    this.menuBtmGiftBanner = menuBtmGiftBanner;
    this.menuBtmHotelBanner = menuBtmHotelBanner;
    this.menuBtmMbtiBanner = menuBtmMbtiBanner;
    this.menuBtmPrivacy = menuBtmPrivacy;
    this.menuBtmUse = menuBtmUse;
    this.menuCtntLayout = menuCtntLayout;
    this.menuIbSetting = menuIbSetting;
    this.menuIvLogo = menuIvLogo;
    this.menuTvLoginBtn = menuTvLoginBtn;
    this.menuTvUserNm = menuTvUserNm;
    this.menuVBlank = menuVBlank;
    this.rlyTopArea = rlyTopArea;
    this.view = view;
  }

  /**
   * Returns the same root that was passed to bind, whether or not it was also added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout parameters for the
   * root; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested: the parent only supplies layout parameters,
    // and the returned view is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Expects the root of the menu layout; a missing child id throws NullPointerException, and a
   * root that is not a RelativeLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    // Every successful lookup falls through to the return inside the block, so only a break
    // reaches the code after it, with id still holding the failing resource id. Example: if
    // menu_btm_3 is absent, the lookups from btnImgAqua to menu_btm_2 succeed, id becomes
    // R.id.menu_btm_3, findViewById returns null, and the break carries that id to the error path.
    missingId: {
      id = R.id.btnImgAqua;
      // findViewById searches the whole subtree, the root included, and returns the first match it
      // finds, so a duplicated id binds whichever view comes first in traversal order.
      ImageView btnImgAqua = rootView.findViewById(id);
      if (btnImgAqua == null) {
        break missingId;
      }

      id = R.id.btnImgKids;
      ImageView btnImgKids = rootView.findViewById(id);
      if (btnImgKids == null) {
        break missingId;
      }

      id = R.id.btnImgTower;
      ImageView btnImgTower = rootView.findViewById(id);
      if (btnImgTower == null) {
        break missingId;
      }

      id = R.id.btnImgWarter;
      ImageView btnImgWarter = rootView.findViewById(id);
      if (btnImgWarter == null) {
        break missingId;
      }

      id = R.id.fontTextView;
      FontTextView fontTextView = rootView.findViewById(id);
      if (fontTextView == null) {
        break missingId;
      }

      id = R.id.menu_btm_1;
      RelativeLayout menuBtm1 = rootView.findViewById(id);
      if (menuBtm1 == null) {
        break missingId;
      }

      id = R.id.menu_btm_2;
      RelativeLayout menuBtm2 = rootView.findViewById(id);
      if (menuBtm2 == null) {
        break missingId;
      }

      id = R.id.menu_btm_3;
      RelativeLayout menuBtm3 = rootView.findViewById(id);
      if (menuBtm3 == null) {
        break missingId;
      }

      id = R.id.menu_btm_4;
      RelativeLayout menuBtm4 = rootView.findViewById(id);
      if (menuBtm4 == null) {
        break missingId;
      }

      id = R.id.menu_btm_5;
      RelativeLayout menuBtm5 = rootView.findViewById(id);
      if (menuBtm5 == null) {
        break missingId;
      }

      id = R.id.menu_btm_6;
      RelativeLayout menuBtm6 = rootView.findViewById(id);
      if (menuBtm6 == null) {
        break missingId;
      }

      id = R.id.menu_btm_7;
      RelativeLayout menuBtm7 = rootView.findViewById(id);
      if (menuBtm7 == null) {
        break missingId;
      }

      id = R.id.menu_btm_giftBanner;
      RelativeLayout menuBtmGiftBanner = rootView.findViewById(id);
      if (menuBtmGiftBanner == null) {
        break missingId;
      }

      id = R.id.menu_btm_hotelBanner;
      RelativeLayout menuBtmHotelBanner = rootView.findViewById(id);
      if (menuBtmHotelBanner == null) {
        break missingId;
      }

      id = R.id.menu_btm_mbtiBanner;
      RelativeLayout menuBtmMbtiBanner = rootView.findViewById(id);
      if (menuBtmMbtiBanner == null) {
        break missingId;
      }

      id = R.id.menu_btm_privacy;
      RelativeLayout menuBtmPrivacy = rootView.findViewById(id);
      if (menuBtmPrivacy == null) {
        break missingId;
      }

      id = R.id.menu_btm_use;
      RelativeLayout menuBtmUse = rootView.findViewById(id);
      if (menuBtmUse == null) {
        break missingId;
      }

      id = R.id.menuCtntLayout;
      LinearLayout menuCtntLayout = rootView.findViewById(id);
      if (menuCtntLayout == null) {
        break missingId;
      }

      id = R.id.menu_ib_setting;
      ImageButton menuIbSetting = rootView.findViewById(id);
      if (menuIbSetting == null) {
        break missingId;
      }

      id = R.id.menu_iv_logo;
      ImageView menuIvLogo = rootView.findViewById(id);
      if (menuIvLogo == null) {
        break missingId;
      }

      id = R.id.menu_tv_login_btn;
      FontTextView menuTvLoginBtn = rootView.findViewById(id);
      if (menuTvLoginBtn == null) {
        break missingId;
      }

      id = R.id.menu_tv_user_nm;
      FontTextView menuTvUserNm = rootView.findViewById(id);
      if (menuTvUserNm == null) {
        break missingId;
      }

      id = R.id.menu_v_blank;
      View menuVBlank = rootView.findViewById(id);
      if (menuVBlank == null) {
        break missingId;
      }

      id = R.id.rly_top_area;
      RelativeLayout rlyTopArea = rootView.findViewById(id);
      if (rlyTopArea == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; the cast assumes the layout's
      // top element is a RelativeLayout.
      return new FragmentMenuBinding((RelativeLayout) rootView, btnImgAqua, btnImgKids, btnImgTower,
          btnImgWarter, fontTextView, menuBtm1, menuBtm2, menuBtm3, menuBtm4, menuBtm5, menuBtm6,
          menuBtm7, menuBtmGiftBanner, menuBtmHotelBanner, menuBtmMbtiBanner, menuBtmPrivacy,
          menuBtmUse, menuCtntLayout, menuIbSetting, menuIvLogo, menuTvLoginBtn, menuTvUserNm,
          menuVBlank, rlyTopArea, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix returned by AlertManager.decodeString followed by the resource
    // name.
    throw new NullPointerException(AlertManager.decodeString("").concat(missingId));
  }
}
