package com.sydato.android.feature.attendee;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SendConnectRequestFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SendConnectRequestFragment.
 */
@GeneratedEntryPoint
public interface SendConnectRequestFragment_GeneratedInjector {
  void injectSendConnectRequestFragment(SendConnectRequestFragment sendConnectRequestFragment);
}
