package com.sydato.android.feed.ui;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FullFeedFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a FullFeedFragment.
 */
@GeneratedEntryPoint
public interface FullFeedFragment_GeneratedInjector {
  void injectFullFeedFragment(FullFeedFragment fullFeedFragment);
}
