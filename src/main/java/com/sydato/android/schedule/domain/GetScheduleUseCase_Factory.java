package com.sydato.android.schedule.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a GetScheduleUseCase from the dispatcher and context suppliers. A new instance is made on
 * every get() call.
 */
public final class GetScheduleUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetScheduleUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetScheduleUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetScheduleUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    return new GetScheduleUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Builds directly from ready values, with no supplier lookup.
   */
  public static GetScheduleUseCase newInstance(K_2 ioDispatcher, Context context) {
    return new GetScheduleUseCase(ioDispatcher, context);
  }
}
