/*
 * Creates GetMessagesUseCase objects from a messages-repository provider and a dispatcher
 * provider. Both are resolved lazily in get(), and each call returns a new instance.
 */
package com.sydato.android.feature.inbox.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MessagesRepo;

public final class GetMessagesUseCase_Factory implements Factory {
  private final Provider messagesRepoProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Argument order matters. Both are Provider, so a swap only fails at the casts in get().
   */
  public GetMessagesUseCase_Factory(Provider messagesRepoProvider,
      Provider ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    // The repository is read first, then the dispatcher. The cast results go unchecked into
    // newInstance().
    return newInstance((MessagesRepo) messagesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Static wrapper with the constructor's argument order. It calls no provider.
   */
  public static GetMessagesUseCase_Factory create(Provider messagesRepoProvider,
      Provider ioDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case directly from an existing repository and dispatcher, with no provider
   * lookups.
   */
  public static GetMessagesUseCase newInstance(MessagesRepo messagesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
