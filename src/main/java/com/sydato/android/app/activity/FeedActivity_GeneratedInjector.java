package com.sydato.android.app.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FeedActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a FeedActivity.
 */
@GeneratedEntryPoint
public interface FeedActivity_GeneratedInjector {
  void injectFeedActivity(FeedActivity feedActivity);
}
