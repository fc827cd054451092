package com.sydato.android.session_verification;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for EmailVerificationActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a EmailVerificationActivity.
 */
@GeneratedEntryPoint
public interface EmailVerificationActivity_GeneratedInjector {
  void injectEmailVerificationActivity(EmailVerificationActivity emailVerificationActivity);
}
