package com.sydato.android.home.guide_search;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SearchGuidesResultsFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SearchGuidesResultsFragment.
 */
@GeneratedEntryPoint
public interface SearchGuidesResultsFragment_GeneratedInjector {
  void injectSearchGuidesResultsFragment(SearchGuidesResultsFragment searchGuidesResultsFragment);
}
