package com.sydato.android.feature.own_profile.messages;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for OwnProfileMessagesFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a OwnProfileMessagesFragment.
 */
@GeneratedEntryPoint
public interface OwnProfileMessagesFragment_GeneratedInjector {
  void injectOwnProfileMessagesFragment(OwnProfileMessagesFragment ownProfileMessagesFragment);
}
