package com.sydato.android.feature.custom_list_items;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CustomListItemsFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CustomListItemsFragment.
 */
@GeneratedEntryPoint
public interface CustomListItemsFragment_GeneratedInjector {
  void injectCustomListItemsFragment(CustomListItemsFragment customListItemsFragment);
}
