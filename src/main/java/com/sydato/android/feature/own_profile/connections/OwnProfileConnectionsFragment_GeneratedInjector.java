package com.sydato.android.feature.own_profile.connections;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for OwnProfileConnectionsFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a OwnProfileConnectionsFragment.
 */
@GeneratedEntryPoint
public interface OwnProfileConnectionsFragment_GeneratedInjector {
  void injectOwnProfileConnectionsFragment(OwnProfileConnectionsFragment ownProfileConnectionsFragment);
}
