package com.sydato.android.schedule.fragment;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ScheduleContainerFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ScheduleContainerFragment.
 */
@GeneratedEntryPoint
public interface ScheduleContainerFragment_GeneratedInjector {
  void injectScheduleContainerFragment(ScheduleContainerFragment scheduleContainerFragment);
}
