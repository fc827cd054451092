/*
 * Binds the view_attendee_footer layout, a LinearLayout with an attendee content area, name,
 * circular photo, QR code image and a SponsorView, to typed public fields. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the five children in a fixed order and
 * throws on the first one it cannot find. Only a fully resolved tree yields an instance.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.container.view.sponsor.SponsorView;
import com.sydato.ui.component.CircularUserImageView;

public final class ViewAttendeeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attendeeContent;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final CircularUserImageView attendeePhoto;

  @NonNull
  public final ImageView attendeeQRCode;

  /**
   * Bound from the layout id attendee_sponsors, the only snake-case id in this layout, so a
   * failure names it in that form.
   */
  @NonNull
  public final SponsorView attendeeSponsors;

  private ViewAttendeeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendeeContent, @NonNull TextView attendeeName,
      @NonNull CircularUserImageView attendeePhoto, @NonNull ImageView attendeeQRCode,
      @NonNull SponsorView attendeeSponsors) {
    this.rootView = rootView;
    this.attendeeContent = attendeeContent;
    this.attendeeName = attendeeName;
    this.attendeePhoto = attendeePhoto;
    this.attendeeQRCode = attendeeQRCode;
    this.attendeeSponsors = attendeeSponsors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes LayoutParams only; when attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.view_attendee_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The block exits early on the first null lookup, so once one view is missing the later ids
    // are not checked.
    missingId: {
      id = R.id.attendeeContent;
      LinearLayout attendeeContent = ViewBindings.findChildViewById(rootView, id);
      if (attendeeContent == null) {
        break missingId;
      }

      id = R.id.attendeeName;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.attendeePhoto;
      // attendeePhoto must be a CircularUserImageView; another class under this id fails with
      // ClassCastException at this assignment.
      CircularUserImageView attendeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (attendeePhoto == null) {
        break missingId;
      }

      id = R.id.attendeeQRCode;
      ImageView attendeeQRCode = ViewBindings.findChildViewById(rootView, id);
      if (attendeeQRCode == null) {
        break missingId;
      }

      id = R.id.attendee_sponsors;
      SponsorView attendeeSponsors = ViewBindings.findChildViewById(rootView, id);
      if (attendeeSponsors == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here rather
      // than at a lookup.
      return new ViewAttendeeFooterBinding((LinearLayout) rootView, attendeeContent, attendeeName,
          attendeePhoto, attendeeQRCode, attendeeSponsors);
    }
    // Turns the numeric id into "package:id/entry" text; for example, the message ends in
    // ":id/attendee_sponsors" when the sponsor view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
