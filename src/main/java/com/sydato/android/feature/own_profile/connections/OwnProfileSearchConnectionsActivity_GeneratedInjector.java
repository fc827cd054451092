package com.sydato.android.feature.own_profile.connections;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for OwnProfileSearchConnectionsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a OwnProfileSearchConnectionsActivity.
 */
@GeneratedEntryPoint
public interface OwnProfileSearchConnectionsActivity_GeneratedInjector {
  void injectOwnProfileSearchConnectionsActivity(OwnProfileSearchConnectionsActivity ownProfileSearchConnectionsActivity);
}
