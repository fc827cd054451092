package com.sydato.android.schedule.details;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ViewAllGuestActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ViewAllGuestActivity.
 */
@GeneratedEntryPoint
public interface ViewAllGuestActivity_GeneratedInjector {
  void injectViewAllGuestActivity(ViewAllGuestActivity viewAllGuestActivity);
}
