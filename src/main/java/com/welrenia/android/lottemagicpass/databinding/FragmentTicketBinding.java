/*
 * Holds typed references to the views of the ticket layout. inflate creates
 * R.layout.fragment_ticket, optionally adds it to a parent, and passes the root to bind. bind
 * finds nine children by id, takes the root itself as ticketingTitle, and builds a binding whose
 * fields are final. A missing id stops bind with a NullPointerException naming that id.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.utils.Logger;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ticketImg;

  @NonNull
  public final TextView ticketLocation;

  @NonNull
  public final ImageView ticketLogo;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final ImageView ticketPattern;

  @NonNull
  public final TextView ticketPeople;

  /**
   * The same object that getRoot returns, because bind assigns the root rather than looking this
   * view up.
   */
  @NonNull
  public final RelativeLayout ticketingTitle;

  @NonNull
  public final RelativeLayout ticketStampComplete;

  @NonNull
  public final ImageView ticketStampImg;

  @NonNull
  public final TextView ticketTime;

  private FragmentTicketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ticketImg,
      @NonNull TextView ticketLocation, @NonNull ImageView ticketLogo, @NonNull TextView ticketName,
      @NonNull ImageView ticketPattern, @NonNull TextView ticketPeople,
      @NonNull RelativeLayout ticketingTitle, @NonNull RelativeLayout ticketStampComplete,
      @NonNull ImageView ticketStampImg, @NonNull TextView ticketTime) {
    this.rootView = rootView;
    this.ticketImg = ticketImg;
    this.ticketLocation = ticketLocation;
    this.ticketLogo = ticketLogo;
    this.ticketName = ticketName;
    this.ticketPattern = ticketPattern;
    this.ticketPeople = ticketPeople;
    this.ticketingTitle = ticketingTitle;
    this.ticketStampComplete = ticketStampComplete;
    this.ticketStampImg = ticketStampImg;
    this.ticketTime = ticketTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the result is the layout root; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child id, and ClassCastException if the root is not
   * a RelativeLayout.
   */
  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    // Example: if ticketStampImg is absent, the six lookups before it and ticketStampComplete
    // succeed, id becomes R.id.ticketStampImg, and the break leaves with that id, so ticketTime is
    // never searched.
    missingId: {
      id = R.id.ticketImg;
      ImageView ticketImg = rootView.findViewById(id);
      if (ticketImg == null) {
        break missingId;
      }

      id = R.id.ticketLocation;
      TextView ticketLocation = rootView.findViewById(id);
      if (ticketLocation == null) {
        break missingId;
      }

      id = R.id.ticketLogo;
      ImageView ticketLogo = rootView.findViewById(id);
      if (ticketLogo == null) {
        break missingId;
      }

      id = R.id.ticketName;
      TextView ticketName = rootView.findViewById(id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticketPattern;
      ImageView ticketPattern = rootView.findViewById(id);
      if (ticketPattern == null) {
        break missingId;
      }

      id = R.id.ticketPeople;
      TextView ticketPeople = rootView.findViewById(id);
      if (ticketPeople == null) {
        break missingId;
      }

      // No lookup or null check here: the root serves as ticketingTitle, so this view can never
      // trigger the missing-id path. The cast runs before the last three lookups, so a root of
      // another class fails with ClassCastException even when those views exist.
      RelativeLayout ticketingTitle = (RelativeLayout) rootView;

      id = R.id.ticketStampComplete;
      RelativeLayout ticketStampComplete = rootView.findViewById(id);
      if (ticketStampComplete == null) {
        break missingId;
      }

      id = R.id.ticketStampImg;
      ImageView ticketStampImg = rootView.findViewById(id);
      if (ticketStampImg == null) {
        break missingId;
      }

      id = R.id.ticketTime;
      TextView ticketTime = rootView.findViewById(id);
      if (ticketTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as ticketingTitle.
      return new FragmentTicketBinding((RelativeLayout) rootView, ticketImg, ticketLocation,
          ticketLogo, ticketName, ticketPattern, ticketPeople, ticketingTitle, ticketStampComplete,
          ticketStampImg, ticketTime);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix returned by Logger.decodeString followed by that resource name.
    throw new NullPointerException(Logger.decodeString("").concat(missingId));
  }
}
