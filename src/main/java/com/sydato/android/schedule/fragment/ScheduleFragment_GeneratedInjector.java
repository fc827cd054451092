package com.sydato.android.schedule.fragment;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ScheduleFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ScheduleFragment.
 */
@GeneratedEntryPoint
public interface ScheduleFragment_GeneratedInjector {
  void injectScheduleFragment(ScheduleFragment scheduleFragment);
}
