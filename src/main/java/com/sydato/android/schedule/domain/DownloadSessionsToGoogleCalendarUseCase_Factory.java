package com.sydato.android.schedule.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a DownloadSessionsToGoogleCalendarUseCase from the two suppliers held at construction.
 * Nothing is cached, so every get() yields a new use case.
 */
public final class DownloadSessionsToGoogleCalendarUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public DownloadSessionsToGoogleCalendarUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadSessionsToGoogleCalendarUseCase get() {
    // Each value is cast to the constructor's type. A supplier returning another type fails here
    // with ClassCastException.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static DownloadSessionsToGoogleCalendarUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    return new DownloadSessionsToGoogleCalendarUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static DownloadSessionsToGoogleCalendarUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new DownloadSessionsToGoogleCalendarUseCase(ioDispatcher, context);
  }
}
