package com.sydato.android.feature.edit_settings.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for EditSettingsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a EditSettingsActivity.
 */
@GeneratedEntryPoint
public interface EditSettingsActivity_GeneratedInjector {
  void injectEditSettingsActivity(EditSettingsActivity editSettingsActivity);
}
