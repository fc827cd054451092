package com.sydato.attendees.blocklist.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;

/**
 * Builds a new GetUserBlockedOthersUseCase on every get(). Neither stored dependency is fetched
 * until get() is called.
 */
public final class GetUserBlockedOthersUseCase_Factory implements d_2 {
  private final d_2 blocklistRemoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public GetUserBlockedOthersUseCase_Factory(d_2 blocklistRemoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.blocklistRemoteDataSourceProvider = blocklistRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * The arguments must come in the same order as the constructor's. Both are the same type, so a
   * swap still compiles and only fails at the casts in get().
   */
  public static GetUserBlockedOthersUseCase_Factory create(
      d_2 blocklistRemoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new GetUserBlockedOthersUseCase_Factory(blocklistRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static GetUserBlockedOthersUseCase newInstance(
      BlocklistRemoteDataSource blocklistRemoteDataSource, K_2 ioDispatcher) {
    return new GetUserBlockedOthersUseCase(blocklistRemoteDataSource, ioDispatcher);
  }

  @Override
  public GetUserBlockedOthersUseCase get() {
    // The casts rely on each field holding the dependency its name says. A mismatch throws
    // ClassCastException here, not at construction.
    return newInstance((BlocklistRemoteDataSource) blocklistRemoteDataSourceProvider.get(), (K_2) ioDispatcherProvider.get());
  }
}
