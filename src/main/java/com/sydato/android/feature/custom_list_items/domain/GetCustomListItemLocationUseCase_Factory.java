package com.sydato.android.feature.custom_list_items.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Each get() builds a new GetCustomListItemLocationUseCase. Nothing is cached; both providers are
 * queried on every call.
 */
public final class GetCustomListItemLocationUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetCustomListItemLocationUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCustomListItemLocationUseCase get() {
    // The casts throw ClassCastException if a provider is bound to another type.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetCustomListItemLocationUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    return new GetCustomListItemLocationUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetCustomListItemLocationUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetCustomListItemLocationUseCase(ioDispatcher, context);
  }
}
