package com.sydato.android.home.switch_space;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SwitchSpacesActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SwitchSpacesActivity.
 */
@GeneratedEntryPoint
public interface SwitchSpacesActivity_GeneratedInjector {
  void injectSwitchSpacesActivity(SwitchSpacesActivity switchSpacesActivity);
}
