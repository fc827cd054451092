/*
 * Builds CreatePhotoPostUseCase objects as a Dagger Factory. The constructor keeps two providers,
 * and each get() asks them for a coroutine dispatcher and a FeedRepo, then passes both to
 * newInstance, which calls the use case's constructor.
 */
package com.sydato.android.feed.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class CreatePhotoPostUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider feedRepoProvider;

  public CreatePhotoPostUseCase_Factory(Provider ioDispatcherProvider,
      Provider feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  /**
   * Both providers are called again on every get(). Whether callers share one dispatcher and repo
   * therefore depends on how those providers are scoped.
   */
  @Override
  public CreatePhotoPostUseCase get() {
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (FeedRepo) feedRepoProvider.get());
  }

  public static CreatePhotoPostUseCase_Factory create(Provider ioDispatcherProvider,
      Provider feedRepoProvider) {
    return new CreatePhotoPostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * Skips the providers when a caller already has both dependencies.
   */
  public static CreatePhotoPostUseCase newInstance(CoroutineDispatcher ioDispatcher,
      FeedRepo feedRepo) {
    return new CreatePhotoPostUseCase(ioDispatcher, feedRepo);
  }
}
