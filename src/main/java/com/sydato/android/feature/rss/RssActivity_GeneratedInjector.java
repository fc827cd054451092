package com.sydato.android.feature.rss;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for RssActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a RssActivity.
 */
@GeneratedEntryPoint
public interface RssActivity_GeneratedInjector {
  void injectRssActivity(RssActivity rssActivity);
}
