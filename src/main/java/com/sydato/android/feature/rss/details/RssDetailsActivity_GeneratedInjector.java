package com.sydato.android.feature.rss.details;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for RssDetailsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a RssDetailsActivity.
 */
@GeneratedEntryPoint
public interface RssDetailsActivity_GeneratedInjector {
  void injectRssDetailsActivity(RssDetailsActivity rssDetailsActivity);
}
