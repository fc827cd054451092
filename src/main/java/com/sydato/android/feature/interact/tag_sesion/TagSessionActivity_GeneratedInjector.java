package com.sydato.android.feature.interact.tag_sesion;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for TagSessionActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a TagSessionActivity.
 */
@GeneratedEntryPoint
public interface TagSessionActivity_GeneratedInjector {
  void injectTagSessionActivity(TagSessionActivity tagSessionActivity);
}
