package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SendMagicLinkEmailFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SendMagicLinkEmailFragment.
 */
@GeneratedEntryPoint
public interface SendMagicLinkEmailFragment_GeneratedInjector {
  void injectSendMagicLinkEmailFragment(SendMagicLinkEmailFragment sendMagicLinkEmailFragment);
}
