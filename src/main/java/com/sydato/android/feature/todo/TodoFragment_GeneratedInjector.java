package com.sydato.android.feature.todo;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for TodoFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a TodoFragment.
 */
@GeneratedEntryPoint
public interface TodoFragment_GeneratedInjector {
  void injectTodoFragment(TodoFragment todoFragment);
}
