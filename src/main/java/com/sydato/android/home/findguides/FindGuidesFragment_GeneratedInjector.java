package com.sydato.android.home.findguides;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FindGuidesFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a FindGuidesFragment.
 */
@GeneratedEntryPoint
public interface FindGuidesFragment_GeneratedInjector {
  void injectFindGuidesFragment(FindGuidesFragment findGuidesFragment);
}
