/*
 * Gives typed access to the views of the activity_adv_setting layout: its user-info and password
 * buttons, version view, three check boxes, text views and wrapper layouts. inflate builds the
 * view tree and hands it to bind, which looks up every required id in a fixed order and only then
 * calls the private constructor, so an instance either has every field set or is never created.
 * Callers use getRoot as the content view and the public fields to wire listeners and state.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.model.ResponseModel;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class ActivityAdvSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button userInfoButton;

  @NonNull
  public final Button userPwdButton;

  @NonNull
  public final FontTextView versionButton;

  @NonNull
  public final CheckBox autoLoginCheck;

  @NonNull
  public final CheckBox pushCheck;

  @NonNull
  public final CheckBox pushMktCheck;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout personalLayout;

  @NonNull
  public final FontTextView langText;

  @NonNull
  public final FontTextView personalTitleText;

  @NonNull
  public final FontTextView versionText;

  @NonNull
  public final LinearLayout userInfoWrap;

  private ActivityAdvSettingBinding(@NonNull LinearLayout rootView, @NonNull Button userInfoButton,
      @NonNull Button userPwdButton, @NonNull FontTextView versionButton,
      @NonNull CheckBox autoLoginCheck, @NonNull CheckBox pushCheck, @NonNull CheckBox pushMktCheck,
      @NonNull RelativeLayout settingLayout, @NonNull RelativeLayout personalLayout,
      @NonNull FontTextView langText, @NonNull FontTextView personalTitleText,
      @NonNull FontTextView versionText, @NonNull LinearLayout userInfoWrap) {
    this.rootView = rootView;
    this.userInfoButton = userInfoButton;
    this.userPwdButton = userPwdButton;
    this.versionButton = versionButton;
    this.autoLoginCheck = autoLoginCheck;
    this.pushCheck = pushCheck;
    this.pushMktCheck = pushMktCheck;
    this.settingLayout = settingLayout;
    this.personalLayout = personalLayout;
    this.langText = langText;
    this.personalTitleText = personalTitleText;
    this.versionText = versionText;
    this.userInfoWrap = userInfoWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters are not resolved against any container and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the layout root itself is
    // returned and bound either way; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_adv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so when a view is missing, break leaves the block
    // with id naming the first absent view; later ids are not checked.
    missingId: {
      id = R.id.set_btn_user_info;
      // findViewById searches the whole tree under rootView and casts to the declared type, so a
      // view with this id but of another class throws ClassCastException instead of counting as
      // missing.
      Button userInfoButton = rootView.findViewById(id);
      if (userInfoButton == null) {
        break missingId;
      }

      id = R.id.set_btn_user_pwd;
      Button userPwdButton = rootView.findViewById(id);
      if (userPwdButton == null) {
        break missingId;
      }

      id = R.id.set_btn_version;
      FontTextView versionButton = rootView.findViewById(id);
      if (versionButton == null) {
        break missingId;
      }

      id = R.id.set_cb_auto_login;
      CheckBox autoLoginCheck = rootView.findViewById(id);
      if (autoLoginCheck == null) {
        break missingId;
      }

      id = R.id.set_cb_push;
      CheckBox pushCheck = rootView.findViewById(id);
      if (pushCheck == null) {
        break missingId;
      }

      id = R.id.set_cb_push_mkt;
      CheckBox pushMktCheck = rootView.findViewById(id);
      if (pushMktCheck == null) {
        break missingId;
      }

      id = R.id.set_rl_1;
      RelativeLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.set_rl_wrap_personal;
      RelativeLayout personalLayout = rootView.findViewById(id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.set_tv_lang;
      FontTextView langText = rootView.findViewById(id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.set_tv_title_personal;
      FontTextView personalTitleText = rootView.findViewById(id);
      if (personalTitleText == null) {
        break missingId;
      }

      id = R.id.set_tv_version;
      FontTextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.set_wrap_user_info;
      LinearLayout userInfoWrap = rootView.findViewById(id);
      if (userInfoWrap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAdvSettingBinding((LinearLayout) rootView, userInfoButton, userPwdButton,
          versionButton, autoLoginCheck, pushCheck, pushMktCheck, settingLayout, personalLayout,
          langText, personalTitleText, versionText, userInfoWrap);
    }
    // getResourceName gives the package:type/name form of the remembered id, for example the entry
    // set_wrap_user_info when only that view is absent, and it is appended to a prefix from
    // ResponseModel.decodeString to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResponseModel.decodeString("").concat(missingId));
  }
}
