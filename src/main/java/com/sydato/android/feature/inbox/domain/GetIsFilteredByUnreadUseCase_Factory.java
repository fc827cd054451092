package com.sydato.android.feature.inbox.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

/**
 * Each get() returns a new GetIsFilteredByUnreadUseCase built from the shared-preferences and
 * dispatcher providers.
 */
public final class GetIsFilteredByUnreadUseCase_Factory implements d_2 {
  private final d_2 sharedPrefsProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Swapping the two d_2 arguments still compiles. The casts in get() then throw a
   * ClassCastException.
   */
  public GetIsFilteredByUnreadUseCase_Factory(d_2 sharedPrefsProvider,
      d_2 ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsFilteredByUnreadUseCase get() {
    return newInstance((InboxSharedPreferences) sharedPrefsProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetIsFilteredByUnreadUseCase_Factory create(d_2 sharedPrefsProvider,
      d_2 ioDispatcherProvider) {
    return new GetIsFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  public static GetIsFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      K_2 ioDispatcher) {
    return new GetIsFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
