package com.sydato.android.schedule.details.fragment;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SessionDiscussionFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SessionDiscussionFragment.
 */
@GeneratedEntryPoint
public interface SessionDiscussionFragment_GeneratedInjector {
  void injectSessionDiscussionFragment(SessionDiscussionFragment sessionDiscussionFragment);
}
