package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AuthLandingFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AuthLandingFragment.
 */
@GeneratedEntryPoint
public interface AuthLandingFragment_GeneratedInjector {
  void injectAuthLandingFragment(AuthLandingFragment authLandingFragment);
}
