/*
 * Binds a FrameLayout root that holds a single MeetingStatusSpeedDialView. The inflate overloads
 * create the root unattached, optionally add it to a parent, then call bind. bind is also called
 * by ViewMeetingFooterActionBinding on the view found under speed_dial_fab, so that view must meet
 * the same root rules.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.action.MeetingStatusSpeedDialView;

/**
 * Binding for view_meeting_status_speed_dial: a frame holding the meeting status speed dial.
 */
public final class ViewMeetingStatusSpeedDialBinding implements ViewBinding {
  /**
   * Whatever view bind was given, required to be a FrameLayout by the cast at its end.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MeetingStatusSpeedDialView meetingStatusSpeedDial;

  private ViewMeetingStatusSpeedDialBinding(@NonNull FrameLayout rootView,
      @NonNull MeetingStatusSpeedDialView meetingStatusSpeedDial) {
    this.rootView = rootView;
    this.meetingStatusSpeedDial = meetingStatusSpeedDial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingStatusSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the root has no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetingStatusSpeedDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching is left to the flag.
    View root = inflater.inflate(R.layout.view_meeting_status_speed_dial, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetingStatusSpeedDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meeting_status_speed_dial;
      // A view of another class under this ID throws ClassCastException instead of the missing-ID
      // error.
      MeetingStatusSpeedDialView meetingStatusSpeedDial = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusSpeedDial == null) {
        break missingId;
      }

      // An included root that is not a FrameLayout fails this cast even when the child was found.
      return new ViewMeetingStatusSpeedDialBinding((FrameLayout) rootView, meetingStatusSpeedDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
