package com.sydato.android.feature.attendee;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ConnectionsFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ConnectionsFragment.
 */
@GeneratedEntryPoint
public interface ConnectionsFragment_GeneratedInjector {
  void injectConnectionsFragment(ConnectionsFragment connectionsFragment);
}
