package com.sydato.android.app.activity.guide.details.poi;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CustomListItemFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CustomListItemFragment.
 */
@GeneratedEntryPoint
public interface CustomListItemFragment_GeneratedInjector {
  void injectCustomListItemFragment(CustomListItemFragment customListItemFragment);
}
