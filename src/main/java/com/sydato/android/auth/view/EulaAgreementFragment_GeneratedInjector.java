package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for EulaAgreementFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a EulaAgreementFragment.
 */
@GeneratedEntryPoint
public interface EulaAgreementFragment_GeneratedInjector {
  void injectEulaAgreementFragment(EulaAgreementFragment eulaAgreementFragment);
}
