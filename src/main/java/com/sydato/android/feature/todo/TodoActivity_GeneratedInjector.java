package com.sydato.android.feature.todo;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for TodoActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a TodoActivity.
 */
@GeneratedEntryPoint
public interface TodoActivity_GeneratedInjector {
  void injectTodoActivity(TodoActivity todoActivity);
}
