/*
 * Supplies GetCustomListItemsUseCase objects to Dagger. Each get() call reads a
 * CoroutineDispatcher and a Context from its providers and constructs a fresh use case through
 * newInstance.
 */
package com.sydato.android.feature.custom_list_items.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetCustomListItemsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetCustomListItemsUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCustomListItemsUseCase get() {
    // Casts the Object each raw provider returns. The dispatcher comes first and the context
    // second, matching the constructor.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetCustomListItemsUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new GetCustomListItemsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both values build the use case without any providers.
   */
  public static GetCustomListItemsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetCustomListItemsUseCase(ioDispatcher, context);
  }
}
