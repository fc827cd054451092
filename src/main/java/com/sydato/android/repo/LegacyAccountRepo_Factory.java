package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.LegacyAccountLocalDataSource;
import com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource;

/**
 * Supplies LegacyAccountRepo instances from remote, local and ioDispatcher providers. Each get()
 * creates a new repo.
 */
public final class LegacyAccountRepo_Factory implements d_2 {
  private final d_2 remoteDataSourceProvider;

  private final d_2 localDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public LegacyAccountRepo_Factory(d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LegacyAccountRepo get() {
    return newInstance((LegacyAccountRemoteDataSource) remoteDataSourceProvider.get(),
        (LegacyAccountLocalDataSource) localDataSourceProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  /**
   * All three parameters share the type d_2, so swapping two arguments still compiles. The mistake
   * only fails later in get(), when a cast meets the wrong object.
   */
  public static LegacyAccountRepo_Factory create(
      d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new LegacyAccountRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider);
  }

  public static LegacyAccountRepo newInstance(
      LegacyAccountRemoteDataSource remoteDataSource,
      LegacyAccountLocalDataSource localDataSource, K_2 ioDispatcher) {
    return new LegacyAccountRepo(remoteDataSource, localDataSource, ioDispatcher);
  }
}
