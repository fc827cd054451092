package com.sydato.android.home.myguides;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for MyGuidesFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a MyGuidesFragment.
 */
@GeneratedEntryPoint
public interface MyGuidesFragment_GeneratedInjector {
  void injectMyGuidesFragment(MyGuidesFragment myGuidesFragment);
}
