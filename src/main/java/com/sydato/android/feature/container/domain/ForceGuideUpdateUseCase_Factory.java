/*
 * Dagger factory for ForceGuideUpdateUseCase. Each get() builds a new instance from the context,
 * IO dispatcher and main dispatcher providers, in that order. create() only wraps the providers,
 * and newInstance() calls the constructor directly. The providers are raw, so a binding of the
 * wrong type shows up only as a ClassCastException at the casts in get().
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class ForceGuideUpdateUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  private final Provider mainDispatcherProvider;

  public ForceGuideUpdateUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ForceGuideUpdateUseCase get() {
    // Both dispatchers are CoroutineDispatcher, so swapping the io and main providers would still compile but pass
    // each dispatcher in the other's place.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static ForceGuideUpdateUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    // Nothing is cached here or in get(), so every get() call yields a separate use case.
    return new ForceGuideUpdateUseCase_Factory(contextProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static ForceGuideUpdateUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new ForceGuideUpdateUseCase(context, ioDispatcher, mainDispatcher);
  }
}
