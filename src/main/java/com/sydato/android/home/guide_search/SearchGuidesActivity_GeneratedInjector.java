package com.sydato.android.home.guide_search;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SearchGuidesActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SearchGuidesActivity.
 */
@GeneratedEntryPoint
public interface SearchGuidesActivity_GeneratedInjector {
  void injectSearchGuidesActivity(SearchGuidesActivity searchGuidesActivity);
}
