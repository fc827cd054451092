/*
 * Creates GetPotentialScheduleConflictsUseCase instances from a Context provider and an I/O
 * CoroutineDispatcher provider. get resolves the pair and forwards them to newInstance, which
 * performs the direct constructor call in context-then-dispatcher order.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetPotentialScheduleConflictsUseCase_Factory implements Factory<GetPotentialScheduleConflictsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetPotentialScheduleConflictsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetPotentialScheduleConflictsUseCase get() {
    // Resolves both providers on every call and builds a new use case each time.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetPotentialScheduleConflictsUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetPotentialScheduleConflictsUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetPotentialScheduleConflictsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetPotentialScheduleConflictsUseCase(context, ioDispatcher);
  }
}
