package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Supplies MessagesRemoteDataSource instances from a context provider and an ioDispatcher
 * provider. Each get() builds a new one.
 */
public final class MessagesRemoteDataSource_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  public MessagesRemoteDataSource_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagesRemoteDataSource get() {
    // A provider that returns the wrong type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static MessagesRemoteDataSource_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    return new MessagesRemoteDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MessagesRemoteDataSource newInstance(Context context,
      K_2 ioDispatcher) {
    return new MessagesRemoteDataSource(context, ioDispatcher);
  }
}
