/*
 * Creates SetFilteredByUnreadUseCase objects from an InboxSharedPreferences provider and a
 * dispatcher provider. The providers are only stored at construction, and each get() resolves both
 * and builds a new use case.
 */
package com.sydato.android.feature.inbox.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

public final class SetFilteredByUnreadUseCase_Factory implements Factory {
  private final Provider sharedPrefsProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Both arguments are Provider, so swapping them compiles. get() then throws a ClassCastException at
   * the casts.
   */
  public SetFilteredByUnreadUseCase_Factory(Provider sharedPrefsProvider,
      Provider ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetFilteredByUnreadUseCase get() {
    // Preferences are fetched before the dispatcher. A null from either provider passes through
    // the cast and is handed to the constructor as is.
    return newInstance((InboxSharedPreferences) sharedPrefsProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Mirrors the constructor's argument order. The returned factory has not yet read either
   * provider.
   */
  public static SetFilteredByUnreadUseCase_Factory create(Provider sharedPrefsProvider,
      Provider ioDispatcherProvider) {
    return new SetFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the use case from concrete preferences and dispatcher objects, skipping the
   * providers and the casts.
   */
  public static SetFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new SetFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
