package com.sydato.android.feed.create_post.domain;

import inject.InstanceProvider;

import coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

/**
 * Builds a new CreatePostUseCase on every get(), fetching the dispatcher and repository from their
 * providers each time.
 */
public final class CreatePostUseCase_Factory implements InstanceProvider {
  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider feedRepoProvider;

  public CreatePostUseCase_Factory(InstanceProvider ioDispatcherProvider,
      InstanceProvider feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public CreatePostUseCase get() {
    // The casts fail with ClassCastException if a provider returns some other type. The dispatcher
    // comes first, then the repository.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (FeedRepo) feedRepoProvider.get());
  }

  public static CreatePostUseCase_Factory create(InstanceProvider ioDispatcherProvider,
      InstanceProvider feedRepoProvider) {
    return new CreatePostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static CreatePostUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo feedRepo) {
    return new CreatePostUseCase(ioDispatcher, feedRepo);
  }
}
