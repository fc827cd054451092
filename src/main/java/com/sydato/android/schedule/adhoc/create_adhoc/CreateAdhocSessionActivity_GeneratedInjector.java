package com.sydato.android.schedule.adhoc.create_adhoc;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CreateAdhocSessionActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CreateAdhocSessionActivity.
 */
@GeneratedEntryPoint
public interface CreateAdhocSessionActivity_GeneratedInjector {
  void injectCreateAdhocSessionActivity(CreateAdhocSessionActivity createAdhocSessionActivity);
}
