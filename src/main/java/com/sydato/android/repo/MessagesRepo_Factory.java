/*
 * Assembles MessagesRepo objects from a local data source, a remote data source and an I/O
 * dispatcher, all read from providers on each get() and passed through newInstance.
 * MessagesLocalDataSource and MessagesRemoteDataSource are not imported, so they resolve to types
 * in this same package. MessagesRemoteDataSource_Factory produces the second of them.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MessagesRepo_Factory implements Factory {
  private final Provider messagesLocalDataSourceProvider;

  private final Provider messagesRemoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public MessagesRepo_Factory(Provider messagesLocalDataSourceProvider,
      Provider messagesRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.messagesLocalDataSourceProvider = messagesLocalDataSourceProvider;
    this.messagesRemoteDataSourceProvider = messagesRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagesRepo get() {
    // The local source is fetched before the remote one here, the reverse of the remote-then-local
    // order used by LegacyAccountRepo_Factory and MeetingInvitationRepo_Factory.
    return newInstance((MessagesLocalDataSource) messagesLocalDataSourceProvider.get(),
        (MessagesRemoteDataSource) messagesRemoteDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static MessagesRepo_Factory create(
      Provider messagesLocalDataSourceProvider,
      Provider messagesRemoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new MessagesRepo_Factory(messagesLocalDataSourceProvider, messagesRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static MessagesRepo newInstance(MessagesLocalDataSource messagesLocalDataSource,
      MessagesRemoteDataSource messagesRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new MessagesRepo(messagesLocalDataSource, messagesRemoteDataSource, ioDispatcher);
  }
}
