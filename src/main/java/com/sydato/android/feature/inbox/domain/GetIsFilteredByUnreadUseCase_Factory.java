/*
 * Creates GetIsFilteredByUnreadUseCase objects from an InboxSharedPreferences provider and a
 * dispatcher provider. Neither provider is read until get(), which builds a fresh use case each
 * time.
 */
package com.sydato.android.feature.inbox.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

public final class GetIsFilteredByUnreadUseCase_Factory implements Factory {
  private final Provider sharedPrefsProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Swapping the two Provider arguments still compiles. The casts in get() then throw a
   * ClassCastException.
   */
  public GetIsFilteredByUnreadUseCase_Factory(Provider sharedPrefsProvider,
      Provider ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsFilteredByUnreadUseCase get() {
    // The preferences object is resolved before the dispatcher. A null from either provider is not
    // rejected here and reaches the use-case constructor.
    return newInstance((InboxSharedPreferences) sharedPrefsProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Same argument order as the constructor. The providers stay unread until get().
   */
  public static GetIsFilteredByUnreadUseCase_Factory create(Provider sharedPrefsProvider,
      Provider ioDispatcherProvider) {
    return new GetIsFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Bypasses the providers and constructs the use case straight from concrete preferences and
   * dispatcher objects.
   */
  public static GetIsFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new GetIsFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
