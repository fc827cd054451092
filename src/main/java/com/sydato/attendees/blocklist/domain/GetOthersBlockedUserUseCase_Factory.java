/*
 * Builds GetOthersBlockedUserUseCase objects for Dagger from two providers: a blocklist remote
 * data source and an I/O coroutine dispatcher. create stores the providers, and get resolves both
 * and passes them to newInstance, which calls the constructor.
 */
package com.sydato.attendees.blocklist.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;

public final class GetOthersBlockedUserUseCase_Factory implements Factory {
  private final Provider blocklistRemoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public GetOthersBlockedUserUseCase_Factory(Provider blocklistRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.blocklistRemoteDataSourceProvider = blocklistRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static GetOthersBlockedUserUseCase_Factory create(
      Provider blocklistRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new GetOthersBlockedUserUseCase_Factory(blocklistRemoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case directly, without going
   * through providers.
   */
  public static GetOthersBlockedUserUseCase newInstance(
      BlocklistRemoteDataSource blocklistRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new GetOthersBlockedUserUseCase(blocklistRemoteDataSource, ioDispatcher);
  }

  @Override
  public GetOthersBlockedUserUseCase get() {
    // Each call asks both providers again, so whether instances are reused depends on how those
    // providers are scoped. The casts assume each provider yields its declared type.
    return newInstance((BlocklistRemoteDataSource) blocklistRemoteDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }
}
