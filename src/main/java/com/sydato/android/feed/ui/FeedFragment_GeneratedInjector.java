package com.sydato.android.feed.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FeedFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a FeedFragment.
 */
@GeneratedEntryPoint
public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
