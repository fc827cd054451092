package com.sydato.android.home.space_setting;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SpaceSettingsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SpaceSettingsActivity.
 */
@GeneratedEntryPoint
public interface SpaceSettingsActivity_GeneratedInjector {
  void injectSpaceSettingsActivity(SpaceSettingsActivity spaceSettingsActivity);
}
