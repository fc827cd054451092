package com.sydato.android.schedule.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a GetUserGoogleCalendarsUseCase from the dispatcher and context suppliers. A new instance
 * is made on every get() call.
 */
public final class GetUserGoogleCalendarsUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetUserGoogleCalendarsUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetUserGoogleCalendarsUseCase get() {
    // Both suppliers are read on each call, and their values are cast to the constructor's types.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetUserGoogleCalendarsUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    return new GetUserGoogleCalendarsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetUserGoogleCalendarsUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetUserGoogleCalendarsUseCase(ioDispatcher, context);
  }
}
