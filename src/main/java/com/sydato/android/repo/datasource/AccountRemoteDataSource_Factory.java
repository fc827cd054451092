/*
 * Produces AccountRemoteDataSource objects, the type that AccountRepo_Factory.get() casts its
 * second provider to. Each get() reads an AccountApi and a Context from the two providers and
 * builds a new instance through newInstance.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.android.rest.api.AccountApi;

public final class AccountRemoteDataSource_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider contextProvider;

  public AccountRemoteDataSource_Factory(Provider apiProvider,
      Provider contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountRemoteDataSource get() {
    // Casting null succeeds, so a null from either provider reaches the constructor unchanged.
    return newInstance((AccountApi) apiProvider.get(), (Context) contextProvider.get());
  }

  public static AccountRemoteDataSource_Factory create(Provider apiProvider,
      Provider contextProvider) {
    return new AccountRemoteDataSource_Factory(apiProvider, contextProvider);
  }

  public static AccountRemoteDataSource newInstance(AccountApi api, Context context) {
    return new AccountRemoteDataSource(api, context);
  }
}
