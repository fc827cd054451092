package com.sydato.android.feature.inbox.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

/**
 * Each get() returns a new SetFilteredByUnreadUseCase built from the shared-preferences and
 * dispatcher providers.
 */
public final class SetFilteredByUnreadUseCase_Factory implements d_2 {
  private final d_2 sharedPrefsProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Both arguments are d_2, so swapping them compiles. get() then throws a ClassCastException at
   * the casts.
   */
  public SetFilteredByUnreadUseCase_Factory(d_2 sharedPrefsProvider,
      d_2 ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetFilteredByUnreadUseCase get() {
    return newInstance((InboxSharedPreferences) sharedPrefsProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static SetFilteredByUnreadUseCase_Factory create(d_2 sharedPrefsProvider,
      d_2 ioDispatcherProvider) {
    return new SetFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  public static SetFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      K_2 ioDispatcher) {
    return new SetFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
