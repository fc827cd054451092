package com.sydato.android.schedule;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ScheduleActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ScheduleActivity.
 */
@GeneratedEntryPoint
public interface ScheduleActivity_GeneratedInjector {
  void injectScheduleActivity(ScheduleActivity scheduleActivity);
}
