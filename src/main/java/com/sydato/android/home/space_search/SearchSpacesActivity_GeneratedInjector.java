package com.sydato.android.home.space_search;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SearchSpacesActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SearchSpacesActivity.
 */
@GeneratedEntryPoint
public interface SearchSpacesActivity_GeneratedInjector {
  void injectSearchSpacesActivity(SearchSpacesActivity searchSpacesActivity);
}
