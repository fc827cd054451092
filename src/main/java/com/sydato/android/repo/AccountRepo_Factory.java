/*
 * Builds AccountRepo objects for Dagger's dependency graph: the constructor or create() stores
 * three providers, and each get() pulls a Context, an AccountRemoteDataSource and a
 * CoroutineDispatcher from them and passes them to newInstance, which calls the AccountRepo
 * constructor. Nothing is cached, so every get() call yields a new AccountRepo.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.AccountRemoteDataSource;

public final class AccountRepo_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider accountRemoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public AccountRepo_Factory(Provider contextProvider,
      Provider accountRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.accountRemoteDataSourceProvider = accountRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountRepo get() {
    // Java evaluates the arguments left to right, so the context provider is asked first; if any
    // provider throws, the later ones are never asked and no AccountRepo is built.
    return newInstance((Context) contextProvider.get(),
        (AccountRemoteDataSource) accountRemoteDataSourceProvider.get(),
        (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static AccountRepo_Factory create(Provider contextProvider,
      Provider accountRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new AccountRepo_Factory(contextProvider, accountRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static AccountRepo newInstance(Context context,
      AccountRemoteDataSource accountRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new AccountRepo(context, accountRemoteDataSource, ioDispatcher);
  }
}
