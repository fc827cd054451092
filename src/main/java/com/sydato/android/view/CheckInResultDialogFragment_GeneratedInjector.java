package com.sydato.android.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CheckInResultDialogFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CheckInResultDialogFragment.
 */
@GeneratedEntryPoint
public interface CheckInResultDialogFragment_GeneratedInjector {
  void injectCheckInResultDialogFragment(CheckInResultDialogFragment checkInResultDialogFragment);
}
