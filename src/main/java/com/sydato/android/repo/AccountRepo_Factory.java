package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.repo.datasource.AccountRemoteDataSource;

/**
 * Builds an AccountRepo from three providers. Every get() call constructs a new AccountRepo and
 * asks each provider again, in argument order.
 */
public final class AccountRepo_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 accountRemoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public AccountRepo_Factory(d_2 contextProvider,
      d_2 accountRemoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.accountRemoteDataSourceProvider = accountRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountRepo get() {
    // Each provider result is cast to the constructor's parameter type, so a provider wired to the
    // wrong type fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(),
        (AccountRemoteDataSource) accountRemoteDataSourceProvider.get(),
        (K_2) ioDispatcherProvider.get());
  }

  public static AccountRepo_Factory create(d_2 contextProvider,
      d_2 accountRemoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new AccountRepo_Factory(contextProvider, accountRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static AccountRepo newInstance(Context context,
      AccountRemoteDataSource accountRemoteDataSource, K_2 ioDispatcher) {
    return new AccountRepo(context, accountRemoteDataSource, ioDispatcher);
  }
}
