package com.sydato.android.repo.datasource;

import D3.d_2;

import android.content.Context;

/**
 * Supplies FeedLocalDataSource instances. Each get() reads the context provider first, then the
 * photo local data source provider, and constructs a new object.
 */
public final class FeedLocalDataSource_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 photoLocalDataSourceProvider;

  public FeedLocalDataSource_Factory(d_2 contextProvider,
      d_2 photoLocalDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.photoLocalDataSourceProvider = photoLocalDataSourceProvider;
  }

  @Override
  public FeedLocalDataSource get() {
    // Each cast must match its provider, or get() throws ClassCastException.
    return newInstance((Context) contextProvider.get(), (PhotoLocalDataSource) photoLocalDataSourceProvider.get());
  }

  public static FeedLocalDataSource_Factory create(d_2 contextProvider,
      d_2 photoLocalDataSourceProvider) {
    return new FeedLocalDataSource_Factory(contextProvider, photoLocalDataSourceProvider);
  }

  public static FeedLocalDataSource newInstance(Context context,
      PhotoLocalDataSource photoLocalDataSource) {
    return new FeedLocalDataSource(context, photoLocalDataSource);
  }
}
