/*
 * Supplies GetAllScheduleTracksUseCase objects to Dagger. It keeps a dispatcher provider and a
 * context provider, and get() reads both and passes them to newInstance. create wraps providers in
 * a factory, and newInstance builds the use case from values already in hand.
 */
package com.sydato.android.schedule.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetAllScheduleTracksUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetAllScheduleTracksUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAllScheduleTracksUseCase get() {
    // Each call reads the providers and builds a new use case. The casts require the providers to
    // return a CoroutineDispatcher and a Context.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetAllScheduleTracksUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new GetAllScheduleTracksUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetAllScheduleTracksUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetAllScheduleTracksUseCase(ioDispatcher, context);
  }
}
