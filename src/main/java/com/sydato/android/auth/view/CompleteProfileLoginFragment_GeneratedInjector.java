package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CompleteProfileLoginFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CompleteProfileLoginFragment.
 */
@GeneratedEntryPoint
public interface CompleteProfileLoginFragment_GeneratedInjector {
  void injectCompleteProfileLoginFragment(CompleteProfileLoginFragment completeProfileLoginFragment);
}
