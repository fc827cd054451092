/*
 * Gives typed access to the guest name text, guest details text and remove button of one row,
 * whose root is a LinearLayout. Both inflate overloads create the row detached and hand it to
 * bind, which looks up each child by id and wraps them together with the root.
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

/**
 * Typed handles to one guest row of the ad-hoc meeting form.
 */
public final class ViewAdhocGuestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guestName;

  @NonNull
  public final TextView guestDetails;

  @NonNull
  public final ImageView removeButton;

  private ViewAdhocGuestItemBinding(@NonNull LinearLayout rootView, @NonNull TextView guestName,
      @NonNull TextView guestDetails, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.guestName = guestName;
    this.guestDetails = guestDetails;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewAdhocGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters and the inflated row,
    // not parent, is the view that bind receives.
    View root = inflater.inflate(R.layout.view_adhoc_guest_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guest_name, guest_details, remove_button, and the first null breaks out with id
    // set to it, so a row missing both details and button reports guest_details.
    missingId: {
      id = R.id.guest_name;
      TextView guestName = ViewBindings.findChildViewById(rootView, id);
      if (guestName == null) {
        break missingId;
      }

      id = R.id.guest_details;
      TextView guestDetails = ViewBindings.findChildViewById(rootView, id);
      if (guestDetails == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a root of another type
      // fails with ClassCastException rather than the missing-view error.
      return new ViewAdhocGuestItemBinding((LinearLayout) rootView, guestName, guestDetails, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
