package com.sydato.android.repo.datasource;

import D3.d_2;

import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.api.LikeApi;

/**
 * Supplies FeedRemoteDataSource instances, taking a FeedApi and a LikeApi from two providers. The
 * order, feed then like, must hold across create, the constructor and newInstance.
 */
public final class FeedRemoteDataSource_Factory implements d_2 {
  private final d_2 feedApiProvider;

  private final d_2 likeApiProvider;

  public FeedRemoteDataSource_Factory(d_2 feedApiProvider,
      d_2 likeApiProvider) {
    this.feedApiProvider = feedApiProvider;
    this.likeApiProvider = likeApiProvider;
  }

  @Override
  public FeedRemoteDataSource get() {
    return newInstance((FeedApi) feedApiProvider.get(), (LikeApi) likeApiProvider.get());
  }

  public static FeedRemoteDataSource_Factory create(d_2 feedApiProvider,
      d_2 likeApiProvider) {
    return new FeedRemoteDataSource_Factory(feedApiProvider, likeApiProvider);
  }

  public static FeedRemoteDataSource newInstance(FeedApi feedApi, LikeApi likeApi) {
    return new FeedRemoteDataSource(feedApi, likeApi);
  }
}
