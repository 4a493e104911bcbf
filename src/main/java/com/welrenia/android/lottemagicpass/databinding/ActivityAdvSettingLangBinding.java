/*
 * Gives typed access to the activity_adv_setting_lang layout, whose root is a DrawerLayout holding
 * a menu frame and four numbered language rows, each a RelativeLayout item with an ImageView icon
 * and a FontTextView label sharing the same suffix 1 to 4. inflate creates the tree and passes it
 * to bind, which requires every id and builds the binding only when all are found; otherwise it
 * throws naming the first missing one. getRoot and the drawerLayout field return the same object.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class ActivityAdvSettingLangBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final ImageView langIcon1;

  @NonNull
  public final ImageView langIcon2;

  @NonNull
  public final ImageView langIcon3;

  @NonNull
  public final ImageView langIcon4;

  @NonNull
  public final RelativeLayout langItem1;

  @NonNull
  public final RelativeLayout langItem2;

  @NonNull
  public final RelativeLayout langItem3;

  @NonNull
  public final RelativeLayout langItem4;

  @NonNull
  public final FontTextView langText1;

  @NonNull
  public final FontTextView langText2;

  @NonNull
  public final FontTextView langText3;

  @NonNull
  public final FontTextView langText4;

  private ActivityAdvSettingLangBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout menuFrame,
      @NonNull ImageView langIcon1, @NonNull ImageView langIcon2, @NonNull ImageView langIcon3,
      @NonNull ImageView langIcon4, @NonNull RelativeLayout langItem1,
      @NonNull RelativeLayout langItem2, @NonNull RelativeLayout langItem3,
      @NonNull RelativeLayout langItem4, @NonNull FontTextView langText1,
      @NonNull FontTextView langText2, @NonNull FontTextView langText3,
      @NonNull FontTextView langText4) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.menuFrame = menuFrame;
    this.langIcon1 = langIcon1;
    this.langIcon2 = langIcon2;
    this.langIcon3 = langIcon3;
    this.langIcon4 = langIcon4;
    this.langItem1 = langItem1;
    this.langItem2 = langItem2;
    this.langItem3 = langItem3;
    this.langItem4 = langItem4;
    this.langText1 = langText1;
    this.langText2 = langText2;
    this.langText3 = langText3;
    this.langText4 = langText4;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvSettingLangBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvSettingLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when asked, so bind sees the layout's own
    // root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adv_setting_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvSettingLangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is the drawer; the cast happens before any lookup, so a layout whose root
      // is not a DrawerLayout fails with ClassCastException instead of the missing-id exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.fl_menu;
      FrameLayout menuFrame = rootView.findViewById(id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.set_lang_iv_1;
      // The generic findViewById casts to the declared type; a view with this id of another class
      // throws rather than being reported missing.
      ImageView langIcon1 = rootView.findViewById(id);
      if (langIcon1 == null) {
        break missingId;
      }

      id = R.id.set_lang_iv_2;
      ImageView langIcon2 = rootView.findViewById(id);
      if (langIcon2 == null) {
        break missingId;
      }

      id = R.id.set_lang_iv_3;
      ImageView langIcon3 = rootView.findViewById(id);
      if (langIcon3 == null) {
        break missingId;
      }

      id = R.id.set_lang_iv_4;
      ImageView langIcon4 = rootView.findViewById(id);
      if (langIcon4 == null) {
        break missingId;
      }

      // Rows are looked up per kind, icons 1 to 4, then items, then texts, so with items 2 and 3
      // both absent the error names set_lang_rl_2.
      id = R.id.set_lang_rl_1;
      RelativeLayout langItem1 = rootView.findViewById(id);
      if (langItem1 == null) {
        break missingId;
      }

      id = R.id.set_lang_rl_2;
      RelativeLayout langItem2 = rootView.findViewById(id);
      if (langItem2 == null) {
        break missingId;
      }

      id = R.id.set_lang_rl_3;
      RelativeLayout langItem3 = rootView.findViewById(id);
      if (langItem3 == null) {
        break missingId;
      }

      id = R.id.set_lang_rl_4;
      RelativeLayout langItem4 = rootView.findViewById(id);
      if (langItem4 == null) {
        break missingId;
      }

      id = R.id.set_lang_tv_1;
      FontTextView langText1 = rootView.findViewById(id);
      if (langText1 == null) {
        break missingId;
      }

      id = R.id.set_lang_tv_2;
      FontTextView langText2 = rootView.findViewById(id);
      if (langText2 == null) {
        break missingId;
      }

      id = R.id.set_lang_tv_3;
      FontTextView langText3 = rootView.findViewById(id);
      if (langText3 == null) {
        break missingId;
      }

      id = R.id.set_lang_tv_4;
      FontTextView langText4 = rootView.findViewById(id);
      if (langText4 == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed, so every public field is non-null as annotated.
      return new ActivityAdvSettingLangBinding((DrawerLayout) rootView, drawerLayout, menuFrame,
          langIcon1, langIcon2, langIcon3, langIcon4, langItem1, langItem2, langItem3, langItem4,
          langText1, langText2, langText3, langText4);
    }
    // getResourceName turns the remembered id into its package:type/name string, which is appended
    // to a prefix from StampTicketModel.decodeString before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StampTicketModel.decodeString("").concat(missingId));
  }
}
