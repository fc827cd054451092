package com.sydato.android.schedule.adhoc.guest_select;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AdHocGuestSelectActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AdHocGuestSelectActivity.
 */
@GeneratedEntryPoint
public interface AdHocGuestSelectActivity_GeneratedInjector {
  void injectAdHocGuestSelectActivity(AdHocGuestSelectActivity adHocGuestSelectActivity);
}
