package com.sydato.android.feature.container.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Each get() builds a new GetSponsorInfoUseCase; no instance is shared between calls.
 */
public final class GetSponsorInfoUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  private final d_2 currentUserManagerProvider;

  public GetSponsorInfoUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider, d_2 currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetSponsorInfoUseCase get() {
    // The casts are unchecked until run time: a provider of the wrong type throws
    // ClassCastException here. Argument order must match the constructor.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static GetSponsorInfoUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider,
      d_2 currentUserManagerProvider) {
    return new GetSponsorInfoUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  public static GetSponsorInfoUseCase newInstance(K_2 ioDispatcher, Context context,
      CurrentUserManager currentUserManager) {
    return new GetSponsorInfoUseCase(ioDispatcher, context, currentUserManager);
  }
}
