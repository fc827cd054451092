package com.sydato.android.feature.inbox.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.MessagesRepo;

/**
 * Each get() builds a new FetchMessagesUseCase from the current values of both providers.
 */
public final class FetchMessagesUseCase_Factory implements d_2 {
  private final d_2 messagesRepoProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Both parameters are d_2, so passing them swapped compiles but fails with a ClassCastException
   * in get().
   */
  public FetchMessagesUseCase_Factory(d_2 messagesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    return newInstance((MessagesRepo) messagesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static FetchMessagesUseCase_Factory create(d_2 messagesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  public static FetchMessagesUseCase newInstance(MessagesRepo messagesRepo,
      K_2 ioDispatcher) {
    return new FetchMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
