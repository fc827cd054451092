package com.sydato.android.feature.custom_list_items.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Each get() returns a new GetCustomListItemsUseCase. The dispatcher and Context are fetched fresh
 * from their providers each time.
 */
public final class GetCustomListItemsUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetCustomListItemsUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCustomListItemsUseCase get() {
    // The casts fail at runtime if either provider yields the wrong type.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetCustomListItemsUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    return new GetCustomListItemsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetCustomListItemsUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetCustomListItemsUseCase(ioDispatcher, context);
  }
}
