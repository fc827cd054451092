/*
 * Binds a conference image and a link text that are inflated directly into a parent the caller
 * supplies. inflate requires that parent, attaches the views to it at once and then binds against
 * it, so getRoot returns the caller's own container. bind checks conference_image before
 * conference_link_text.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Typed handles to the conference link row. The layout's root is a merge tag, so the views are
 * inflated straight into the given parent, which is also the binding's root.
 */
public final class ViewDetailsConferenceLinkBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView conferenceImage;

  @NonNull
  public final TextView conferenceLinkText;

  private ViewDetailsConferenceLinkBinding(@NonNull View rootView,
      @NonNull ImageView conferenceImage, @NonNull TextView conferenceLinkText) {
    this.rootView = rootView;
    this.conferenceImage = conferenceImage;
    this.conferenceLinkText = conferenceLinkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsConferenceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no addView is needed, and calling this twice
    // on one parent adds two sets of the views.
    inflater.inflate(R.layout.view_details_conference_link, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailsConferenceLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conference_image;
      ImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (conferenceImage == null) {
        break missingId;
      }

      id = R.id.conference_link_text;
      TextView conferenceLinkText = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLinkText == null) {
        break missingId;
      }

      // No cast happens here: rootView is stored as the View it was given.
      return new ViewDetailsConferenceLinkBinding(rootView, conferenceImage, conferenceLinkText);
    }
    // Reports the first missing of the two ids by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
