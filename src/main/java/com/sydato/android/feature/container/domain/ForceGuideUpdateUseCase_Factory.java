package com.sydato.android.feature.container.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Each get() builds a new ForceGuideUpdateUseCase; nothing is cached between calls.
 */
public final class ForceGuideUpdateUseCase_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 mainDispatcherProvider;

  public ForceGuideUpdateUseCase_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider,
      d_2 mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ForceGuideUpdateUseCase get() {
    // Both dispatchers are K_2, so swapping the io and main providers would still compile but pass
    // each dispatcher in the other's place.
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get(), (K_2) mainDispatcherProvider.get());
  }

  public static ForceGuideUpdateUseCase_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider,
      d_2 mainDispatcherProvider) {
    return new ForceGuideUpdateUseCase_Factory(contextProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static ForceGuideUpdateUseCase newInstance(Context context,
      K_2 ioDispatcher, K_2 mainDispatcher) {
    return new ForceGuideUpdateUseCase(context, ioDispatcher, mainDispatcher);
  }
}
