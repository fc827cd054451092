/*
 * Produces LegacyAccountRemoteDataSource objects, the type that LegacyAccountRepo_Factory casts
 * its first provider to. Each get() reads a LegacyAccountApi and a CoroutineDispatcher from the
 * stored providers and passes them to newInstance. The same LegacyAccountApi type is also injected
 * straight into ScheduleRepo_Factory.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.network.LegacyAccountApi;

public final class LegacyAccountRemoteDataSource_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider ioDispatcherProvider;

  public LegacyAccountRemoteDataSource_Factory(Provider apiProvider,
      Provider ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LegacyAccountRemoteDataSource get() {
    // The API is requested before the dispatcher. A failure from the API provider stops the call
    // before the dispatcher provider is touched.
    return newInstance((LegacyAccountApi) apiProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static LegacyAccountRemoteDataSource_Factory create(
      Provider apiProvider,
      Provider ioDispatcherProvider) {
    return new LegacyAccountRemoteDataSource_Factory(apiProvider, ioDispatcherProvider);
  }

  public static LegacyAccountRemoteDataSource newInstance(LegacyAccountApi api,
      CoroutineDispatcher ioDispatcher) {
    return new LegacyAccountRemoteDataSource(api, ioDispatcher);
  }
}
