package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SSOLoginFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SSOLoginFragment.
 */
@GeneratedEntryPoint
public interface SSOLoginFragment_GeneratedInjector {
  void injectSSOLoginFragment(SSOLoginFragment sSOLoginFragment);
}
