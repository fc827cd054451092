/*
 * Supplies GetCustomListItemLocationUseCase objects to Dagger. get() asks the dispatcher and
 * context providers for a value each time and passes both to newInstance, so every call builds a
 * new use case.
 */
package com.sydato.android.feature.custom_list_items.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetCustomListItemLocationUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetCustomListItemLocationUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCustomListItemLocationUseCase get() {
    // The raw providers return Object, so each value is cast, and a provider bound to another type
    // fails here with ClassCastException; the arguments go in constructor order, dispatcher first,
    // then context.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetCustomListItemLocationUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new GetCustomListItemLocationUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetCustomListItemLocationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetCustomListItemLocationUseCase(ioDispatcher, context);
  }
}
