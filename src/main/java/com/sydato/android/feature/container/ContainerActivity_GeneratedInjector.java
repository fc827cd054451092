package com.sydato.android.feature.container;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ContainerActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ContainerActivity.
 */
@GeneratedEntryPoint
public interface ContainerActivity_GeneratedInjector {
  void injectContainerActivity(ContainerActivity containerActivity);
}
