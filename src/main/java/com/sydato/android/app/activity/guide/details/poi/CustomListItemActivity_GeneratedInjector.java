package com.sydato.android.app.activity.guide.details.poi;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CustomListItemActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CustomListItemActivity.
 */
@GeneratedEntryPoint
public interface CustomListItemActivity_GeneratedInjector {
  void injectCustomListItemActivity(CustomListItemActivity customListItemActivity);
}
