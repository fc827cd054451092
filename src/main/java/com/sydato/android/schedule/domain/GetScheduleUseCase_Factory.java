/*
 * Supplies GetScheduleUseCase objects to Dagger. get() reads a coroutine dispatcher and an Android
 * context from the stored providers and builds the use case through newInstance. create only wraps
 * the two providers.
 */
package com.sydato.android.schedule.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetScheduleUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetScheduleUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetScheduleUseCase get() {
    // Every call reads both providers afresh and returns a new GetScheduleUseCase. The casts fail
    // if a provider yields another type.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetScheduleUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new GetScheduleUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetScheduleUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new GetScheduleUseCase(ioDispatcher, context);
  }
}
