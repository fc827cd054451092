/*
 * Supplies LegacyAccountRepo instances: get() asks the remote, local and dispatcher providers in
 * that order, casts each result and hands the three to newInstance, which runs the
 * LegacyAccountRepo constructor. No instance is kept here, so each get() makes a new repo. Whether
 * the data sources inside it are shared depends only on what the supplied providers return.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.LegacyAccountLocalDataSource;
import com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource;

/**
 * The three raw providers must stay in the same order in the fields, the constructor, create(),
 * get() and newInstance, because every later step relies on that position.
 */
public final class LegacyAccountRepo_Factory implements Factory {
  private final Provider remoteDataSourceProvider;

  private final Provider localDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public LegacyAccountRepo_Factory(Provider remoteDataSourceProvider,
      Provider localDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LegacyAccountRepo get() {
    // A provider that returns null passes its cast, since casting null always succeeds in Java,
    // and the null goes on to the LegacyAccountRepo constructor.
    return newInstance((LegacyAccountRemoteDataSource) remoteDataSourceProvider.get(),
        (LegacyAccountLocalDataSource) localDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * All three parameters share the type Provider, so swapping two arguments still compiles. The mistake
   * only fails later in get(), when a cast meets the wrong object.
   */
  public static LegacyAccountRepo_Factory create(
      Provider remoteDataSourceProvider,
      Provider localDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new LegacyAccountRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider);
  }

  public static LegacyAccountRepo newInstance(
      LegacyAccountRemoteDataSource remoteDataSource,
      LegacyAccountLocalDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
    return new LegacyAccountRepo(remoteDataSource, localDataSource, ioDispatcher);
  }
}
