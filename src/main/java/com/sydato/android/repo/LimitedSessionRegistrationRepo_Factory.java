package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource;

/**
 * Supplies LimitedSessionRegistrationRepo instances, one new object per get() call.
 */
public final class LimitedSessionRegistrationRepo_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 remoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Providers are kept as given, without null checks. A null provider only surfaces as
   * NullPointerException when get() runs.
   */
  public LimitedSessionRegistrationRepo_Factory(d_2 contextProvider,
      d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LimitedSessionRegistrationRepo get() {
    // Providers are read left to right: context, remote data source, then ioDispatcher.
    return newInstance((Context) contextProvider.get(),
        (LimitedSessionRegistrationRemoteDataSource) remoteDataSourceProvider.get(),
        (K_2) ioDispatcherProvider.get());
  }

  public static LimitedSessionRegistrationRepo_Factory create(
      d_2 contextProvider,
      d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new LimitedSessionRegistrationRepo_Factory(contextProvider, remoteDataSourceProvider, ioDispatcherProvider);
  }

  public static LimitedSessionRegistrationRepo newInstance(Context context,
      LimitedSessionRegistrationRemoteDataSource remoteDataSource,
      K_2 ioDispatcher) {
    return new LimitedSessionRegistrationRepo(context, remoteDataSource, ioDispatcher);
  }
}
