package com.sydato.android.app.activity.guide.details.poi;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GeneralInfoFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GeneralInfoFragment.
 */
@GeneratedEntryPoint
public interface GeneralInfoFragment_GeneratedInjector {
  void injectGeneralInfoFragment(GeneralInfoFragment generalInfoFragment);
}
