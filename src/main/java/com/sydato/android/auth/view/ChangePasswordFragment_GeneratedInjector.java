package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ChangePasswordFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ChangePasswordFragment.
 */
@GeneratedEntryPoint
public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
