package com.sydato.android.app.activity.guide.details.session;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for SessionContainerFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a SessionContainerFragment.
 */
@GeneratedEntryPoint
public interface SessionContainerFragment_GeneratedInjector {
  void injectSessionContainerFragment(SessionContainerFragment sessionContainerFragment);
}
