/*
 * Supplies CreatePostUseCase instances to Dagger. The two stored providers give a coroutine
 * dispatcher and a FeedRepo each time get() runs, and newInstance passes them to the use case's
 * constructor in that order.
 */
package com.sydato.android.feed.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class CreatePostUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider feedRepoProvider;

  public CreatePostUseCase_Factory(Provider ioDispatcherProvider,
      Provider feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  /**
   * A provider that hands back an object of the wrong type makes the cast fail here with
   * ClassCastException.
   */
  @Override
  public CreatePostUseCase get() {
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (FeedRepo) feedRepoProvider.get());
  }

  /**
   * Gives the same result as calling the public constructor with these two providers.
   */
  public static CreatePostUseCase_Factory create(Provider ioDispatcherProvider,
      Provider feedRepoProvider) {
    return new CreatePostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static CreatePostUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo feedRepo) {
    return new CreatePostUseCase(ioDispatcher, feedRepo);
  }
}
