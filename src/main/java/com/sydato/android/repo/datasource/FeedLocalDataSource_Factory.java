/*
 * Builds FeedLocalDataSource objects from a Context and a PhotoLocalDataSource.
 * PhotoLocalDataSource is also a dependency of PhotoRepo_Factory. Whether both consumers receive
 * the same instance is decided by the provider passed in, not by this class.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class FeedLocalDataSource_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider photoLocalDataSourceProvider;

  public FeedLocalDataSource_Factory(Provider contextProvider,
      Provider photoLocalDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.photoLocalDataSourceProvider = photoLocalDataSourceProvider;
  }

  @Override
  public FeedLocalDataSource get() {
    // Both providers are read again on every get(), and a new FeedLocalDataSource is returned each
    // time.
    return newInstance((Context) contextProvider.get(), (PhotoLocalDataSource) photoLocalDataSourceProvider.get());
  }

  public static FeedLocalDataSource_Factory create(Provider contextProvider,
      Provider photoLocalDataSourceProvider) {
    return new FeedLocalDataSource_Factory(contextProvider, photoLocalDataSourceProvider);
  }

  public static FeedLocalDataSource newInstance(Context context,
      PhotoLocalDataSource photoLocalDataSource) {
    return new FeedLocalDataSource(context, photoLocalDataSource);
  }
}
