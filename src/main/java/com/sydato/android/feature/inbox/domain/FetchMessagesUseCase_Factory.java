/*
 * Creates FetchMessagesUseCase objects from a messages-repository provider and a dispatcher
 * provider. Both values are resolved only when get() runs, and each call yields a new use case.
 */
package com.sydato.android.feature.inbox.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MessagesRepo;

public final class FetchMessagesUseCase_Factory implements Factory {
  private final Provider messagesRepoProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Both parameters are Provider, so passing them swapped compiles but fails with a ClassCastException
   * in get().
   */
  public FetchMessagesUseCase_Factory(Provider messagesRepoProvider,
      Provider ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    // The repository is read before the dispatcher, and a null from either provider passes through
    // its cast unchanged.
    return newInstance((MessagesRepo) messagesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Same argument order as the constructor. No provider is called until get().
   */
  public static FetchMessagesUseCase_Factory create(Provider messagesRepoProvider,
      Provider ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct path that skips the providers when the repository and dispatcher already exist.
   */
  public static FetchMessagesUseCase newInstance(MessagesRepo messagesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new FetchMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
