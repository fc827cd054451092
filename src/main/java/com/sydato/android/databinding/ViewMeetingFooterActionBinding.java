/*
 * Exposes the views of the meeting footer merge layout, including a nested binding for its
 * included speed dial. inflate merges the layout into a required parent and binds against it. bind
 * resolves nine views by ID in order, then finds the speed dial container and delegates to
 * ViewMeetingStatusSpeedDialBinding.bind for its inside. A missing view at this level throws with
 * its ID name, while a failure inside the speed dial comes from the nested bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binding for the merge layout view_meeting_footer_action; its root is the parent it was merged
 * into.
 */
public final class ViewMeetingFooterActionBinding implements ViewBinding {
  /**
   * The caller's parent, which after inflate also holds any children it had before.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout inviteeMessage;

  @NonNull
  public final FrameLayout isInviteeActions;

  @NonNull
  public final LinearLayout isOwnerActions;

  @NonNull
  public final TextView isOwnerMessage;

  @NonNull
  public final TextView organizerText;

  /**
   * Built from the view found under speed_dial_fab rather than kept as a raw View, so the speed
   * dial inside is reached as speedDialFab.meetingStatusSpeedDial.
   */
  @NonNull
  public final ViewMeetingStatusSpeedDialBinding speedDialFab;

  private ViewMeetingFooterActionBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout avatarContainer, @NonNull TextView delete, @NonNull TextView edit,
      @NonNull LinearLayout inviteeMessage, @NonNull FrameLayout isInviteeActions,
      @NonNull LinearLayout isOwnerActions, @NonNull TextView isOwnerMessage,
      @NonNull TextView organizerText, @NonNull ViewMeetingStatusSpeedDialBinding speedDialFab) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.delete = delete;
    this.edit = edit;
    this.inviteeMessage = inviteeMessage;
    this.isInviteeActions = isInviteeActions;
    this.isOwnerActions = isOwnerActions;
    this.isOwnerMessage = isOwnerMessage;
    this.organizerText = organizerText;
    this.speedDialFab = speedDialFab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingFooterActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Merge layouts need a parent to attach to, so a null parent is refused first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because a non-null parent is passed to the two-argument overload.
    inflater.inflate(R.layout.view_meeting_footer_action, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMeetingFooterActionBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id still set to that lookup's ID.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.invitee_message;
      LinearLayout inviteeMessage = ViewBindings.findChildViewById(rootView, id);
      if (inviteeMessage == null) {
        break missingId;
      }

      id = R.id.is_invitee_actions;
      FrameLayout isInviteeActions = ViewBindings.findChildViewById(rootView, id);
      if (isInviteeActions == null) {
        break missingId;
      }

      id = R.id.is_owner_actions;
      LinearLayout isOwnerActions = ViewBindings.findChildViewById(rootView, id);
      if (isOwnerActions == null) {
        break missingId;
      }

      id = R.id.is_owner_message;
      TextView isOwnerMessage = ViewBindings.findChildViewById(rootView, id);
      if (isOwnerMessage == null) {
        break missingId;
      }

      id = R.id.organizer_text;
      TextView organizerText = ViewBindings.findChildViewById(rootView, id);
      if (organizerText == null) {
        break missingId;
      }

      id = R.id.speed_dial_fab;
      // Found as a plain View because only its nested binding is stored; its real type is checked
      // by the nested bind.
      View speedDialFab = ViewBindings.findChildViewById(rootView, id);
      if (speedDialFab == null) {
        break missingId;
      }
      // The nested bind casts speedDialFab to FrameLayout and requires a meeting_status_speed_dial
      // child; its failures throw from inside this call, so the message then names
      // meeting_status_speed_dial rather than speed_dial_fab.
      ViewMeetingStatusSpeedDialBinding binding_speedDialFab = ViewMeetingStatusSpeedDialBinding.bind(speedDialFab);

      return new ViewMeetingFooterActionBinding(rootView, avatar, avatarContainer, delete, edit,
          inviteeMessage, isInviteeActions, isOwnerActions, isOwnerMessage, organizerText,
          binding_speedDialFab);
    }
    // Reached only from a break above, so id names a view of this layout, for example
    // package:id/organizer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
