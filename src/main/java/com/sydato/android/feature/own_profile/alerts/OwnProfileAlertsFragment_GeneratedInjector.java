package com.sydato.android.feature.own_profile.alerts;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for OwnProfileAlertsFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a OwnProfileAlertsFragment.
 */
@GeneratedEntryPoint
public interface OwnProfileAlertsFragment_GeneratedInjector {
  void injectOwnProfileAlertsFragment(OwnProfileAlertsFragment ownProfileAlertsFragment);
}
