package com.sydato.android.app;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GuidebookApplication, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GuidebookApplication.
 */
@GeneratedEntryPoint
public interface GuidebookApplication_GeneratedInjector {
  void injectGuidebookApplication(GuidebookApplication guidebookApplication);
}
