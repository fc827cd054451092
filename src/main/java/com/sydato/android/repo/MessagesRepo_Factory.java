package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

/**
 * Supplies MessagesRepo instances. Each get() asks the local provider first, then the remote one,
 * then the ioDispatcher provider, and constructs a new repo.
 */
public final class MessagesRepo_Factory implements d_2 {
  private final d_2 messagesLocalDataSourceProvider;

  private final d_2 messagesRemoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public MessagesRepo_Factory(d_2 messagesLocalDataSourceProvider,
      d_2 messagesRemoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.messagesLocalDataSourceProvider = messagesLocalDataSourceProvider;
    this.messagesRemoteDataSourceProvider = messagesRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagesRepo get() {
    // The local and remote messages data sources resolve from this package, with no imports.
    return newInstance((MessagesLocalDataSource) messagesLocalDataSourceProvider.get(),
        (MessagesRemoteDataSource) messagesRemoteDataSourceProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static MessagesRepo_Factory create(
      d_2 messagesLocalDataSourceProvider,
      d_2 messagesRemoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new MessagesRepo_Factory(messagesLocalDataSourceProvider, messagesRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static MessagesRepo newInstance(MessagesLocalDataSource messagesLocalDataSource,
      MessagesRemoteDataSource messagesRemoteDataSource, K_2 ioDispatcher) {
    return new MessagesRepo(messagesLocalDataSource, messagesRemoteDataSource, ioDispatcher);
  }
}
