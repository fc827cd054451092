/*
 * Builds MessagesRemoteDataSource objects from a Context provider and a CoroutineDispatcher
 * provider. get() reads both on each call and passes them to newInstance. Unlike the other
 * data-source factories, this class lives in the repo package beside MessagesRepo_Factory, which
 * consumes the same type.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class MessagesRemoteDataSource_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public MessagesRemoteDataSource_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagesRemoteDataSource get() {
    // The context is requested before the dispatcher, matching the constructor's parameter order.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static MessagesRemoteDataSource_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new MessagesRemoteDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MessagesRemoteDataSource newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new MessagesRemoteDataSource(context, ioDispatcher);
  }
}
