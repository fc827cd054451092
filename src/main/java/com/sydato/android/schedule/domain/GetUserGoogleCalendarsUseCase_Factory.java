/*
 * Supplies GetUserGoogleCalendarsUseCase objects to Dagger. get() reads a dispatcher and a context
 * from the stored providers and builds the use case through newInstance. create wraps the two
 * providers.
 */
package com.sydato.android.schedule.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetUserGoogleCalendarsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetUserGoogleCalendarsUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetUserGoogleCalendarsUseCase get() {
    // Every call reads both providers and returns a new use case. The casts require a
    // CoroutineDispatcher and a Context from the providers.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetUserGoogleCalendarsUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new GetUserGoogleCalendarsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetUserGoogleCalendarsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetUserGoogleCalendarsUseCase(ioDispatcher, context);
  }
}
