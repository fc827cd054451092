package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SignUpFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SignUpFragment.
 */
@GeneratedEntryPoint
public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
