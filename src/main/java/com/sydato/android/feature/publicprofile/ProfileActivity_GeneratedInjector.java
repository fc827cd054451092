package com.sydato.android.feature.publicprofile;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ProfileActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ProfileActivity.
 */
@GeneratedEntryPoint
public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
