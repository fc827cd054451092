package com.sydato.android.repo.datasource;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.network.LegacyAccountApi;

/**
 * Supplies LegacyAccountRemoteDataSource instances built from a LegacyAccountApi and the
 * ioDispatcher provider's value. Each get() constructs a new one.
 */
public final class LegacyAccountRemoteDataSource_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 ioDispatcherProvider;

  public LegacyAccountRemoteDataSource_Factory(d_2 apiProvider,
      d_2 ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LegacyAccountRemoteDataSource get() {
    // api is read before ioDispatcher. A provider of the wrong type throws ClassCastException.
    return newInstance((LegacyAccountApi) apiProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static LegacyAccountRemoteDataSource_Factory create(
      d_2 apiProvider,
      d_2 ioDispatcherProvider) {
    return new LegacyAccountRemoteDataSource_Factory(apiProvider, ioDispatcherProvider);
  }

  public static LegacyAccountRemoteDataSource newInstance(LegacyAccountApi api,
      K_2 ioDispatcher) {
    return new LegacyAccountRemoteDataSource(api, ioDispatcher);
  }
}
