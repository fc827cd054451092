package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for Login2FAFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a Login2FAFragment.
 */
@GeneratedEntryPoint
public interface Login2FAFragment_GeneratedInjector {
  void injectLogin2FAFragment(Login2FAFragment login2FAFragment);
}
