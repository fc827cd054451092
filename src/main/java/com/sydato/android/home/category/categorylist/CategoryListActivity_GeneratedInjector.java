package com.sydato.android.home.category.categorylist;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CategoryListActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CategoryListActivity.
 */
@GeneratedEntryPoint
public interface CategoryListActivity_GeneratedInjector {
  void injectCategoryListActivity(CategoryListActivity categoryListActivity);
}
