package com.sydato.android.feature.container.update_dialog;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GuideUpdateDialogFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GuideUpdateDialogFragment.
 */
@GeneratedEntryPoint
public interface GuideUpdateDialogFragment_GeneratedInjector {
  void injectGuideUpdateDialogFragment(GuideUpdateDialogFragment guideUpdateDialogFragment);
}
