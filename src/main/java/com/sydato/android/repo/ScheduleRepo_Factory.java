/*
 * Creates ScheduleRepo objects from an I/O dispatcher, a LegacyAccountApi and a Context. Each
 * get() reads the three providers, casts them and forwards them to newInstance. The dispatcher
 * comes first here, so this parameter order differs from the other repo factories in this package.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.network.LegacyAccountApi;

public final class ScheduleRepo_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider legacyAccountApiProvider;

  private final Provider contextProvider;

  public ScheduleRepo_Factory(Provider ioDispatcherProvider,
      Provider legacyAccountApiProvider, Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyAccountApiProvider = legacyAccountApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleRepo get() {
    // Uses LegacyAccountApi directly rather than a data source, so the API provider is asked
    // before the context provider on every call.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (LegacyAccountApi) legacyAccountApiProvider.get(),
        (Context) contextProvider.get());
  }

  public static ScheduleRepo_Factory create(Provider ioDispatcherProvider,
      Provider legacyAccountApiProvider, Provider contextProvider) {
    return new ScheduleRepo_Factory(ioDispatcherProvider, legacyAccountApiProvider, contextProvider);
  }

  public static ScheduleRepo newInstance(CoroutineDispatcher ioDispatcher,
      LegacyAccountApi legacyAccountApi, Context context) {
    return new ScheduleRepo(ioDispatcher, legacyAccountApi, context);
  }
}
