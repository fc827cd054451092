package com.sydato.android.feature.interact.postdetails;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for PostDetailsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a PostDetailsActivity.
 */
@GeneratedEntryPoint
public interface PostDetailsActivity_GeneratedInjector {
  void injectPostDetailsActivity(PostDetailsActivity postDetailsActivity);
}
