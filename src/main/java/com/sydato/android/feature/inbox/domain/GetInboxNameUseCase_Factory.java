package com.sydato.android.feature.inbox.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Each get() creates a new GetInboxNameUseCase with the Context and dispatcher supplied right
 * then.
 */
public final class GetInboxNameUseCase_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * The two providers are both d_2. Their order is only checked by the casts in get(), which throw
   * if swapped.
   */
  public GetInboxNameUseCase_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInboxNameUseCase get() {
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetInboxNameUseCase_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    return new GetInboxNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetInboxNameUseCase newInstance(Context context, K_2 ioDispatcher) {
    return new GetInboxNameUseCase(context, ioDispatcher);
  }
}
