package com.sydato.android.home.passphrase;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for PassphraseFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a PassphraseFragment.
 */
@GeneratedEntryPoint
public interface PassphraseFragment_GeneratedInjector {
  void injectPassphraseFragment(PassphraseFragment passphraseFragment);
}
