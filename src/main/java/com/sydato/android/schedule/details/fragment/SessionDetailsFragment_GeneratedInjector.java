package com.sydato.android.schedule.details.fragment;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SessionDetailsFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SessionDetailsFragment.
 */
@GeneratedEntryPoint
public interface SessionDetailsFragment_GeneratedInjector {
  void injectSessionDetailsFragment(SessionDetailsFragment sessionDetailsFragment);
}
