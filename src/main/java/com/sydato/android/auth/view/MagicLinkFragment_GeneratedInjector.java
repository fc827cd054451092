package com.sydato.android.auth.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for MagicLinkFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a MagicLinkFragment.
 */
@GeneratedEntryPoint
public interface MagicLinkFragment_GeneratedInjector {
  void injectMagicLinkFragment(MagicLinkFragment magicLinkFragment);
}
