/*
 * Supplies DeleteAdhocSessionFromScheduleUseCase instances, constructed from an Android Context
 * and an I/O CoroutineDispatcher taken from providers. create keeps the providers, get resolves
 * them, and newInstance calls the constructor with context first.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class DeleteAdhocSessionFromScheduleUseCase_Factory implements Factory<DeleteAdhocSessionFromScheduleUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DeleteAdhocSessionFromScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DeleteAdhocSessionFromScheduleUseCase get() {
    // The context is resolved before the dispatcher on every call, and a new use case is returned
    // each time.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static DeleteAdhocSessionFromScheduleUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DeleteAdhocSessionFromScheduleUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static DeleteAdhocSessionFromScheduleUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new DeleteAdhocSessionFromScheduleUseCase(context, ioDispatcher);
  }
}
