package com.sydato.android.feature.attendee.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AttendeeItemView, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AttendeeItemView.
 */
@GeneratedEntryPoint
public interface AttendeeItemView_GeneratedInjector {
  void injectAttendeeItemView(AttendeeItemView attendeeItemView);
}
