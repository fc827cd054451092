package com.sydato.android.feature.attendee;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AttendeesFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AttendeesFragment.
 */
@GeneratedEntryPoint
public interface AttendeesFragment_GeneratedInjector {
  void injectAttendeesFragment(AttendeesFragment attendeesFragment);
}
