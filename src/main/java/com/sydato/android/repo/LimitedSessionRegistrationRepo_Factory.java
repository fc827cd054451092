/*
 * Creates LimitedSessionRegistrationRepo objects from three providers: a Context, a
 * LimitedSessionRegistrationRemoteDataSource and a CoroutineDispatcher. get() reads each provider
 * once per call, casts the values and forwards them to newInstance. create() is a static alias for
 * the constructor, and newInstance also serves callers that already hold the three dependencies
 * and need no providers.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource;

public final class LimitedSessionRegistrationRepo_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider remoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public LimitedSessionRegistrationRepo_Factory(Provider contextProvider,
      Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LimitedSessionRegistrationRepo get() {
    // The raw Provider fields carry no type, so these casts are the first point where a wrongly
    // wired provider shows up, as a ClassCastException raised during get().
    return newInstance((Context) contextProvider.get(),
        (LimitedSessionRegistrationRemoteDataSource) remoteDataSourceProvider.get(),
        (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static LimitedSessionRegistrationRepo_Factory create(
      Provider contextProvider,
      Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new LimitedSessionRegistrationRepo_Factory(contextProvider, remoteDataSourceProvider, ioDispatcherProvider);
  }

  public static LimitedSessionRegistrationRepo newInstance(Context context,
      LimitedSessionRegistrationRemoteDataSource remoteDataSource,
      CoroutineDispatcher ioDispatcher) {
    return new LimitedSessionRegistrationRepo(context, remoteDataSource, ioDispatcher);
  }
}
