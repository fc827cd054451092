package com.sydato.android.feature.attendee;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AttendeesListFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AttendeesListFragment.
 */
@GeneratedEntryPoint
public interface AttendeesListFragment_GeneratedInjector {
  void injectAttendeesListFragment(AttendeesListFragment attendeesListFragment);
}
