package com.sydato.android.feature.inbox.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.MessagesRepo;

/**
 * Each get() builds a fresh GetMessagesUseCase from the repository and dispatcher providers.
 */
public final class GetMessagesUseCase_Factory implements d_2 {
  private final d_2 messagesRepoProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Argument order matters. Both are d_2, so a swap only fails at the casts in get().
   */
  public GetMessagesUseCase_Factory(d_2 messagesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    return newInstance((MessagesRepo) messagesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetMessagesUseCase_Factory create(d_2 messagesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  public static GetMessagesUseCase newInstance(MessagesRepo messagesRepo,
      K_2 ioDispatcher) {
    return new GetMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
