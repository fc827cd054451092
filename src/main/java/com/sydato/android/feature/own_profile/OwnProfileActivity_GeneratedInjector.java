package com.sydato.android.feature.own_profile;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for OwnProfileActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a OwnProfileActivity.
 */
@GeneratedEntryPoint
public interface OwnProfileActivity_GeneratedInjector {
  void injectOwnProfileActivity(OwnProfileActivity ownProfileActivity);
}
