package com.sydato.android.feature.attendee;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AttendeesActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AttendeesActivity.
 */
@GeneratedEntryPoint
public interface AttendeesActivity_GeneratedInjector {
  void injectAttendeesActivity(AttendeesActivity attendeesActivity);
}
