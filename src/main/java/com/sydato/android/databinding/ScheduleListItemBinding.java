/*
 * Holds typed references to the schedule_list_item layout: a LinearLayout root with a row
 * containing times, track colours, titles, detail labels, a registration button, a meeting invite
 * footer and a divider. inflate inflates the layout detached, optionally adds it to the parent,
 * and passes the root to bind. bind finds fifteen children by id in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first missing id, and the views after it are not looked up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.schedule.eventlist.view.MeetingInviteRowFooterView;
import com.sydato.android.schedule.eventlist.view.TrackColorsView;
import com.sydato.android.view.SessionAlertButton;

/**
 * Typed handles to schedule_list_item.
 */
public final class ScheduleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found by id below the root, not the root itself, since
   * ViewBindings.findChildViewById never matches the view it searches from.
   */
  @NonNull
  public final LinearLayout scheduleItemRow;

  /**
   * Typed as a plain View, so only View methods such as visibility and background are available
   * without a cast; the same holds for divider.
   */
  @NonNull
  public final View gutterShade;

  @NonNull
  public final TextView eventStartTime;

  @NonNull
  public final TextView eventEndTime;

  @NonNull
  public final FrameLayout tracksContainer;

  @NonNull
  public final TrackColorsView tracksView;

  @NonNull
  public final TextView meetingInviteTitle;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout eventRowDetails;

  @NonNull
  public final TextView locationTextLabel;

  @NonNull
  public final TextView connectionsTextLabel;

  @NonNull
  public final TextView spacesTextLabel;

  @NonNull
  public final SessionAlertButton registrationButton;

  @NonNull
  public final MeetingInviteRowFooterView meetingInviteFooter;

  @NonNull
  public final View divider;

  /**
   * Only bind calls this, once all fifteen lookups have succeeded, so no field is ever null.
   */
  private ScheduleListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout scheduleItemRow, @NonNull View gutterShade, @NonNull TextView eventStartTime, @NonNull TextView eventEndTime, @NonNull FrameLayout tracksContainer, @NonNull TrackColorsView tracksView, @NonNull TextView meetingInviteTitle, @NonNull TextView eventTitle, @NonNull LinearLayout eventRowDetails, @NonNull TextView locationTextLabel, @NonNull TextView connectionsTextLabel, @NonNull TextView spacesTextLabel, @NonNull SessionAlertButton registrationButton, @NonNull MeetingInviteRowFooterView meetingInviteFooter, @NonNull View divider) {
    this.rootView = rootView;
    this.scheduleItemRow = scheduleItemRow;
    this.gutterShade = gutterShade;
    this.eventStartTime = eventStartTime;
    this.eventEndTime = eventEndTime;
    this.tracksContainer = tracksContainer;
    this.tracksView = tracksView;
    this.meetingInviteTitle = meetingInviteTitle;
    this.eventTitle = eventTitle;
    this.eventRowDetails = eventRowDetails;
    this.locationTextLabel = locationTextLabel;
    this.connectionsTextLabel = connectionsTextLabel;
    this.spacesTextLabel = spacesTextLabel;
    this.registrationButton = registrationButton;
    this.meetingInviteFooter = meetingInviteFooter;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must put getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the result is the item's own root and not the parent;
    // attachToParent is honoured by adding the root by hand.
    View root = inflater.inflate(R.layout.schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step sets id before it searches, so a break leaves id holding the view
    // that was missing. The order follows the field order, so with both eventTitle and divider
    // absent, the message names eventTitle.
    missingId: {
      id = R.id.scheduleItemRow;
      LinearLayout scheduleItemRow = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemRow == null) {
        break missingId;
      }

      id = R.id.gutterShade;
      View gutterShade = ViewBindings.findChildViewById(rootView, id);
      if (gutterShade == null) {
        break missingId;
      }

      id = R.id.eventStartTime;
      TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) {
        break missingId;
      }

      id = R.id.eventEndTime;
      TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.tracksContainer;
      FrameLayout tracksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracksContainer == null) {
        break missingId;
      }

      id = R.id.tracksView;
      TrackColorsView tracksView = ViewBindings.findChildViewById(rootView, id);
      if (tracksView == null) {
        break missingId;
      }

      id = R.id.meetingInviteTitle;
      TextView meetingInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteTitle == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventRowDetails;
      LinearLayout eventRowDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventRowDetails == null) {
        break missingId;
      }

      id = R.id.locationTextLabel;
      TextView locationTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationTextLabel == null) {
        break missingId;
      }

      id = R.id.connectionsTextLabel;
      TextView connectionsTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionsTextLabel == null) {
        break missingId;
      }

      id = R.id.spacesTextLabel;
      TextView spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (spacesTextLabel == null) {
        break missingId;
      }

      // This id is written registration_button while the other ids here match their field names
      // exactly; the layout must use this spelling for the lookup to find it.
      id = R.id.registration_button;
      SessionAlertButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.meetingInviteFooter;
      MeetingInviteRowFooterView meetingInviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteFooter == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ScheduleListItemBinding((LinearLayout) rootView, scheduleItemRow, gutterShade, eventStartTime, eventEndTime, tracksContainer, tracksView, meetingInviteTitle, eventTitle, eventRowDetails, locationTextLabel, connectionsTextLabel, spacesTextLabel, registrationButton, meetingInviteFooter, divider);
    }
    // getResourceName turns the id left by the failed lookup into a readable name such as
    // package:id/tracksView, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
