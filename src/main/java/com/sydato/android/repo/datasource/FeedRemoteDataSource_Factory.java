/*
 * Creates FeedRemoteDataSource objects from two REST API providers, FeedApi and LikeApi. get()
 * reads them on each call and passes them to newInstance, which calls the constructor with the API
 * objects in that order.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.api.LikeApi;

public final class FeedRemoteDataSource_Factory implements Factory {
  private final Provider feedApiProvider;

  private final Provider likeApiProvider;

  public FeedRemoteDataSource_Factory(Provider feedApiProvider,
      Provider likeApiProvider) {
    this.feedApiProvider = feedApiProvider;
    this.likeApiProvider = likeApiProvider;
  }

  @Override
  public FeedRemoteDataSource get() {
    // Both providers have the raw type Provider, so passing likeApi where feedApi belongs compiles
    // and fails only here, with a ClassCastException.
    return newInstance((FeedApi) feedApiProvider.get(), (LikeApi) likeApiProvider.get());
  }

  public static FeedRemoteDataSource_Factory create(Provider feedApiProvider,
      Provider likeApiProvider) {
    return new FeedRemoteDataSource_Factory(feedApiProvider, likeApiProvider);
  }

  public static FeedRemoteDataSource newInstance(FeedApi feedApi, LikeApi likeApi) {
    return new FeedRemoteDataSource(feedApi, likeApi);
  }
}
