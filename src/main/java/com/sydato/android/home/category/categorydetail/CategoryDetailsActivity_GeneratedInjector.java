package com.sydato.android.home.category.categorydetail;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CategoryDetailsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CategoryDetailsActivity.
 */
@GeneratedEntryPoint
public interface CategoryDetailsActivity_GeneratedInjector {
  void injectCategoryDetailsActivity(CategoryDetailsActivity categoryDetailsActivity);
}
