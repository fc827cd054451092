package com.sydato.android.schedule.adhoc.select_location;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AdHocLocationSelectActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AdHocLocationSelectActivity.
 */
@GeneratedEntryPoint
public interface AdHocLocationSelectActivity_GeneratedInjector {
  void injectAdHocLocationSelectActivity(AdHocLocationSelectActivity adHocLocationSelectActivity);
}
