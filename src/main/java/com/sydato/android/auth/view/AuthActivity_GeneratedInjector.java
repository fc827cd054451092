package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AuthActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AuthActivity.
 */
@GeneratedEntryPoint
public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
