/*
 * Builds GetLocationsUseCase objects for Dagger from two providers, one for an I/O
 * CoroutineDispatcher and one for an Android Context. create stores the providers, get resolves
 * them, and newInstance passes the resolved values straight to the use case constructor.
 */
package com.sydato.android.schedule.adhoc.select_location.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetLocationsUseCase_Factory implements Factory<GetLocationsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetLocationsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
                                     Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetLocationsUseCase get() {
    // Both providers are queried on every call, the dispatcher before the context to match
    // constructor order. A new use case is built each time.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetLocationsUseCase_Factory create(
          Provider<CoroutineDispatcher> ioDispatcherProvider,
          Provider<Context> contextProvider) {
    return new GetLocationsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetLocationsUseCase newInstance(CoroutineDispatcher ioDispatcher,
                                                Context context) {
    return new GetLocationsUseCase(ioDispatcher, context);
  }
}
