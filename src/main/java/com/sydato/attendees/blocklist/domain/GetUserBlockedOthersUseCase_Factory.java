/*
 * Supplies GetUserBlockedOthersUseCase instances from a provider of the blocklist remote data
 * source and a provider of an I/O coroutine dispatcher. get resolves both on each call and builds
 * the use case through newInstance.
 */
package com.sydato.attendees.blocklist.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;

public final class GetUserBlockedOthersUseCase_Factory implements Factory {
  private final Provider blocklistRemoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public GetUserBlockedOthersUseCase_Factory(Provider blocklistRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.blocklistRemoteDataSourceProvider = blocklistRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static GetUserBlockedOthersUseCase_Factory create(
      Provider blocklistRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new GetUserBlockedOthersUseCase_Factory(blocklistRemoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path for code that already has the data source and dispatcher in hand.
   */
  public static GetUserBlockedOthersUseCase newInstance(
      BlocklistRemoteDataSource blocklistRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new GetUserBlockedOthersUseCase(blocklistRemoteDataSource, ioDispatcher);
  }

  @Override
  public GetUserBlockedOthersUseCase get() {
    // Nothing is cached here, so every get call yields a new use case built from whatever the
    // providers return at that moment.
    return newInstance((BlocklistRemoteDataSource) blocklistRemoteDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }
}
