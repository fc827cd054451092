package com.sydato.android.home.container;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for HomeActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a HomeActivity.
 */
@GeneratedEntryPoint
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
