/*
 * Creates GetInboxNameUseCase objects from a Context provider and a dispatcher provider. Each
 * get() resolves both values and builds a new use case.
 */
package com.sydato.android.feature.inbox.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetInboxNameUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  /**
   * The two providers are both Provider. Their order is only checked by the casts in get(), which throw
   * if swapped.
   */
  public GetInboxNameUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInboxNameUseCase get() {
    // The context is fetched before the dispatcher. The Context given to the use case is whatever
    // the provider returns on this call.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Static wrapper for the constructor. It keeps the providers unread until get().
   */
  public static GetInboxNameUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new GetInboxNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case from values the caller already has, with no lookups or casts.
   */
  public static GetInboxNameUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new GetInboxNameUseCase(context, ioDispatcher);
  }
}
