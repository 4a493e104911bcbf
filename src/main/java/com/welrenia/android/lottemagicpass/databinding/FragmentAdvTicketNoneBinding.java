/*
 * Binds three views of the fragment_adv_ticket_none layout to typed fields: an ImageView, a Button
 * and a FontTextView, all under a RelativeLayout root. Both inflate methods inflate the layout and
 * hand its root to bind. bind checks each id in turn and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first view not found.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.manager.AlertManager;
import com.welrenia.ticket.fw.common.view.font.FontTextView;

public final class FragmentAdvTicketNoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button resvButton;

  @NonNull
  public final FontTextView gotoResvText;

  private FragmentAdvTicketNoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull Button resvButton,
      @NonNull FontTextView gotoResvText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.resvButton = resvButton;
    this.gotoResvText = gotoResvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvTicketNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvTicketNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root is returned. The root is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_adv_ticket_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvTicketNoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      // Checks run alphabetically by id name: imageView, then ticket_resv_btn_reg, then
      // tkt_none_btn_goto_resv. So if the button and the text are both absent, the message names
      // ticket_resv_btn_reg.
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ticket_resv_btn_reg;
      Button resvButton = (Button) rootView.findViewById(id);
      if (resvButton == null) {
        break missingId;
      }

      id = R.id.tkt_none_btn_goto_resv;
      FontTextView gotoResvText = (FontTextView) rootView.findViewById(id);
      if (gotoResvText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new FragmentAdvTicketNoneBinding((RelativeLayout) rootView, imageView, resvButton,
          gotoResvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of AlertManager.decodeString followed by the full resource name of
    // the missing id.
    throw new NullPointerException(AlertManager.decodeString("").concat(missingId));
  }
}
