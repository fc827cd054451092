/*
 * Gives typed access to the views of one guest row under a LinearLayout root: an avatar and its
 * frame, name and title text, a meeting-status image, an owner badge, a StarView and their
 * containers. inflate creates the row and delegates to bind. bind checks the nine children one by
 * one and throws with the resource name of the first missing id. Otherwise it wraps them in a
 * binding whose fields are final.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.StarView;

public final class ViewDetailsGuestItemBinding implements ViewBinding {
  /**
   * Top of the row; bind casts whatever root it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView meetingStatusImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout ownerBadge;

  /**
   * StarView is a custom component, so the layout must use that class for this id or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final StarView star;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; its only caller is bind, which has checked every argument for null first.
   */
  private ViewDetailsGuestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout avatarContainer, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView meetingStatusImage, @NonNull TextView name,
      @NonNull FrameLayout ownerBadge, @NonNull StarView star,
      @NonNull FrameLayout statusContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.meetingStatusImage = meetingStatusImage;
    this.name = name;
    this.ownerBadge = ownerBadge;
    this.star = star;
    this.statusContainer = statusContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches through the inflater; if attaching was requested,
    // addView does it just after.
    View root = inflater.inflate(R.layout.view_details_guest_item, parent, false);
    // parent must not be null when attachToParent is true, because it is cast and added to.
    if (attachToParent) {
      ((ViewGroup)parent).addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsGuestItemBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error path can report it.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The id is meeting_status_image while the field is meetingStatusImage; only the id has to
      // match the layout.
      id = R.id.meeting_status_image;
      ImageView meetingStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ownerBadge;
      FrameLayout ownerBadge = ViewBindings.findChildViewById(rootView, id);
      if (ownerBadge == null) {
        break missingId;
      }

      id = R.id.star;
      StarView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded and the root is a LinearLayout.
      return new ViewDetailsGuestItemBinding((LinearLayout) rootView, avatar, avatarContainer,
          contentContainer, meetingStatusImage, name, ownerBadge, star, statusContainer, title);
    }
    // For example, a row layout without ownerBadge passes five checks and leaves id at
    // R.id.ownerBadge. The thrown message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
