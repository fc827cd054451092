/*
 * Builds DownloadSessionsToGoogleCalendarUseCase objects for Dagger from two providers, one for a
 * coroutine dispatcher and one for an Android context. get() reads both providers and hands the
 * values to newInstance. create only wraps the providers, and newInstance builds the use case
 * straight from ready values.
 */
package com.sydato.android.schedule.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class DownloadSessionsToGoogleCalendarUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public DownloadSessionsToGoogleCalendarUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadSessionsToGoogleCalendarUseCase get() {
    // Both providers are read again on every call, so each get() returns a new use case. A
    // provider that yields a value of another type fails here with a ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static DownloadSessionsToGoogleCalendarUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new DownloadSessionsToGoogleCalendarUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static DownloadSessionsToGoogleCalendarUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new DownloadSessionsToGoogleCalendarUseCase(ioDispatcher, context);
  }
}
