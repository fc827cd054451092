package com.sydato.android.repo.datasource;

import D3.d_2;

import android.content.Context;

import com.sydato.android.rest.api.AccountApi;

/**
 * Supplies AccountRemoteDataSource instances from an AccountApi provider and a context provider.
 * Each get() constructs a new one.
 */
public final class AccountRemoteDataSource_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 contextProvider;

  public AccountRemoteDataSource_Factory(d_2 apiProvider,
      d_2 contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountRemoteDataSource get() {
    // A provider of the wrong type fails here with ClassCastException.
    return newInstance((AccountApi) apiProvider.get(), (Context) contextProvider.get());
  }

  public static AccountRemoteDataSource_Factory create(d_2 apiProvider,
      d_2 contextProvider) {
    return new AccountRemoteDataSource_Factory(apiProvider, contextProvider);
  }

  public static AccountRemoteDataSource newInstance(AccountApi api, Context context) {
    return new AccountRemoteDataSource(api, context);
  }
}
