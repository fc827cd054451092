package com.sydato.android.schedule.details;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SessionActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SessionActivity.
 */
@GeneratedEntryPoint
public interface SessionActivity_GeneratedInjector {
  void injectSessionActivity(SessionActivity sessionActivity);
}
