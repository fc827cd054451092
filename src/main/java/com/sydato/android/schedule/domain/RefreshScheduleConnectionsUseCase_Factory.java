/*
 * Supplies RefreshScheduleConnectionsUseCase objects to Dagger. Unlike the context-based factories
 * beside it, this one pairs a coroutine dispatcher with a ScheduleRepo. get() reads both providers
 * and passes them to newInstance, and create only wraps the providers.
 */
package com.sydato.android.schedule.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.ScheduleRepo;

public final class RefreshScheduleConnectionsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider scheduleRepoProvider;

  public RefreshScheduleConnectionsUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider scheduleRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.scheduleRepoProvider = scheduleRepoProvider;
  }

  @Override
  public RefreshScheduleConnectionsUseCase get() {
    // Each call reads both providers, so whether the repo is shared depends on how its provider is
    // scoped. A repo provider that returns another type fails at the cast.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (ScheduleRepo) scheduleRepoProvider.get());
  }

  public static RefreshScheduleConnectionsUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider scheduleRepoProvider) {
    return new RefreshScheduleConnectionsUseCase_Factory(ioDispatcherProvider, scheduleRepoProvider);
  }

  public static RefreshScheduleConnectionsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ScheduleRepo scheduleRepo) {
    return new RefreshScheduleConnectionsUseCase(ioDispatcher, scheduleRepo);
  }
}
