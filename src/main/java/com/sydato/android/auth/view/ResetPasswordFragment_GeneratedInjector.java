package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ResetPasswordFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ResetPasswordFragment.
 */
@GeneratedEntryPoint
public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
