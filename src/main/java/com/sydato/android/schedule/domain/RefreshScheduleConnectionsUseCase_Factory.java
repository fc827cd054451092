package com.sydato.android.schedule.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.ScheduleRepo;

/**
 * Builds a RefreshScheduleConnectionsUseCase from a dispatcher supplier and a ScheduleRepo
 * supplier. A new instance is made on each get().
 */
public final class RefreshScheduleConnectionsUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 scheduleRepoProvider;

  public RefreshScheduleConnectionsUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 scheduleRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.scheduleRepoProvider = scheduleRepoProvider;
  }

  @Override
  public RefreshScheduleConnectionsUseCase get() {
    // A supplier that yields something other than ScheduleRepo fails here with ClassCastException.
    return newInstance((K_2) ioDispatcherProvider.get(), (ScheduleRepo) scheduleRepoProvider.get());
  }

  public static RefreshScheduleConnectionsUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 scheduleRepoProvider) {
    return new RefreshScheduleConnectionsUseCase_Factory(ioDispatcherProvider, scheduleRepoProvider);
  }

  public static RefreshScheduleConnectionsUseCase newInstance(K_2 ioDispatcher,
      ScheduleRepo scheduleRepo) {
    return new RefreshScheduleConnectionsUseCase(ioDispatcher, scheduleRepo);
  }
}
