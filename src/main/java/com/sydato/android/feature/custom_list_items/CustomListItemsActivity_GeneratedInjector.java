package com.sydato.android.feature.custom_list_items;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CustomListItemsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CustomListItemsActivity.
 */
@GeneratedEntryPoint
public interface CustomListItemsActivity_GeneratedInjector {
  void injectCustomListItemsActivity(CustomListItemsActivity customListItemsActivity);
}
