package com.sydato.android.app.activity.guide.details.poi;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GeneralInfoActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GeneralInfoActivity.
 */
@GeneratedEntryPoint
public interface GeneralInfoActivity_GeneratedInjector {
  void injectGeneralInfoActivity(GeneralInfoActivity generalInfoActivity);
}
