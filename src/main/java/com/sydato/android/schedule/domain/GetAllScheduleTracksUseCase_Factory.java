package com.sydato.android.schedule.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a GetAllScheduleTracksUseCase from the dispatcher and context suppliers. Nothing is
 * cached, so every get() yields a new instance.
 */
public final class GetAllScheduleTracksUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetAllScheduleTracksUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAllScheduleTracksUseCase get() {
    // Both suppliers are read again on each call, and their values are cast to the constructor's
    // types.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetAllScheduleTracksUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    return new GetAllScheduleTracksUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetAllScheduleTracksUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetAllScheduleTracksUseCase(ioDispatcher, context);
  }
}
