package com.sydato.android.identity;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for IdentityActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a IdentityActivity.
 */
@GeneratedEntryPoint
public interface IdentityActivity_GeneratedInjector {
  void injectIdentityActivity(IdentityActivity identityActivity);
}
